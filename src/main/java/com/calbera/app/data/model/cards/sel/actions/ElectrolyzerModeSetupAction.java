/*
 * Converts the shutter and boost production percentages under id {0, 6}. A null percentage is
 * written as -1L. parseFrame always yields two Percent objects built from single bytes at offsets
 * 3 and 4, and updateCard copies both into the card state.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeSetup;
import com.calbera.app.data.model.measure.Percent;

public class ElectrolyzerModeSetupAction extends CardAction<ElectrolyzerModeSetup, ElectrolyzerCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{ 0, 6 };
    }
    
    @Override
    public byte[] getWriteAction(ElectrolyzerModeSetup writeValue) {
        return new WriteActionBuilder(this)
            .add(writeValue.shutterProduction != null ? writeValue.shutterProduction.getPercent() : -1L, 1)
            .add(writeValue.boostProduction != null ? writeValue.boostProduction.getPercent() : -1L, 1)
        .build();
    }

    @Override
    public ElectrolyzerModeSetup parseFrame() {
        return new ElectrolyzerModeSetup(
            new Percent(getIntValue(sliceFrame(3, 1))),
            new Percent(getIntValue(sliceFrame(4, 1)))
        );
    }

    @Override
    public void updateCard(ElectrolyzerCardState state, ElectrolyzerModeSetup value) {
        // Both fields are assigned into the existing state.modeSetup object, so any null in value
        // is copied as it is.
        state.modeSetup.boostProduction = value.boostProduction;
        state.modeSetup.shutterProduction = value.shutterProduction;
    }
}
