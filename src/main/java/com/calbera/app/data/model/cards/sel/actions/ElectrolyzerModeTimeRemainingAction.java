/*
 * Reads the remaining boost, timer and 24/24 minutes from frames with id {0, 25} but cannot build
 * a write payload. parseFrame reads three two-byte minute counts at offsets 3, 5 and 7, the same
 * layout ElectrolyzerModeTimeAction uses, and updateCard copies the three remaining times into the
 * card state.
 */
package com.calbera.app.data.model.cards.sel.actions;

import com.calbera.app.data.model.cards.CardAction;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerModeTimeRemaining;
import com.calbera.app.data.model.measure.Minute;

public class ElectrolyzerModeTimeRemainingAction extends CardAction<ElectrolyzerModeTimeRemaining, ElectrolyzerCardState> {

    @Override
    public byte[] getId() {
        return new byte[]{ 0, 25 };
    }
    
    /** Throws as this Action is readonly  */
    @Override
    public byte[] getWriteAction(ElectrolyzerModeTimeRemaining writeValue) {
        // RuntimeException is unchecked, so callers get no compile-time warning; only getId,
        // parseFrame and updateCard are usable on this action.
        throw new RuntimeException("Readonly action");
    }

    @Override
    public ElectrolyzerModeTimeRemaining parseFrame() {
        return new ElectrolyzerModeTimeRemaining(
            new Minute(getIntValue(sliceFrame(3, 2))),
            new Minute(getIntValue(sliceFrame(5, 2))),
            new Minute(getIntValue(sliceFrame(7, 2)))
        );
    }

    @Override
    public void updateCard(ElectrolyzerCardState state, ElectrolyzerModeTimeRemaining value) {
        // Values go into the existing state.modeTimeRemaining object, which must already exist.
        state.modeTimeRemaining.boostRemaining = value.boostRemaining;
        state.modeTimeRemaining.timerRemaining = value.timerRemaining;
        state.modeTimeRemaining.h2424Remaining = value.h2424Remaining;
    }
}
