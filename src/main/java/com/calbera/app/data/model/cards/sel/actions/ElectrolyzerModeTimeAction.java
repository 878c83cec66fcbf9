/*
 * Converts the boost, timer and 24/24 mode durations, in minutes, under id {0, 2}. getWriteAction
 * writes each as a two-byte minute count, with -1L for a null field. parseFrame reads three
 * two-byte slices at offsets 3, 5 and 7 into Minute objects, and updateCard copies the three
 * fields into the card state.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeTime;
import com.calbera.app.data.model.measure.Minute;

public class ElectrolyzerModeTimeAction extends CardAction<ElectrolyzerModeTime, ElectrolyzerCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{ 0, 2 };
    }
    
    @Override
    public byte[] getWriteAction(ElectrolyzerModeTime writeValue) {
        return new WriteActionBuilder(this)
            .add(writeValue.timeBoost != null ? writeValue.timeBoost.getMinutes() : -1L, 2)
            .add(writeValue.timeModeTimer != null ? writeValue.timeModeTimer.getMinutes() : -1L, 2)
            .add(writeValue.timeMode2424 != null ? writeValue.timeMode2424.getMinutes() : -1L, 2)
        .build();
    }

    @Override
    public ElectrolyzerModeTime parseFrame() {
        return new ElectrolyzerModeTime(
            new Minute(getIntValue(sliceFrame(3, 2))),
            new Minute(getIntValue(sliceFrame(5, 2))),
            new Minute(getIntValue(sliceFrame(7, 2)))
        );
    }

    @Override
    public void updateCard(ElectrolyzerCardState state, ElectrolyzerModeTime value) {
        // The three fields are independent, so the assignment order here does not matter.
        state.modeTime.timeBoost = value.timeBoost;
        state.modeTime.timeMode2424 = value.timeMode2424;
        state.modeTime.timeModeTimer = value.timeModeTimer;
    }
}
