/*
 * Converts the off time at startup, in seconds, between ElectrolyzerOffTimerAtStartup and frames
 * with id {0, 12}, one byte each way, and updateCard copies it into the card state.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerOffTimerAtStartup;
import com.calbera.app.data.model.measure.Seconds;

public class ElectrolyzerOffTimerAtStartupAction extends CardAction<ElectrolyzerOffTimerAtStartup, ElectrolyzerCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{ 0, 12 };
    }
    
    @Override
    public byte[] getWriteAction(ElectrolyzerOffTimerAtStartup writeValue) {
        return new WriteActionBuilder(this)
            .add(writeValue.offTimeAtStartup.getSeconds(), 1)
        .build();
    }

    @Override
    public ElectrolyzerOffTimerAtStartup parseFrame() {
        return new ElectrolyzerOffTimerAtStartup(
            new Seconds(getIntValue(sliceFrame(3, 1)))
        );
    }

    @Override
    public void updateCard(ElectrolyzerCardState state, ElectrolyzerOffTimerAtStartup value) {
        state.offTimerAtStartup.offTimeAtStartup = value.offTimeAtStartup;
    }
}
