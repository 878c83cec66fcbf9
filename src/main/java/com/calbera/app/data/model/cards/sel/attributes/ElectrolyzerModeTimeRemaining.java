/*
 * Holds the time left in each timed working mode (boost, timer and 24/24). It has the same layout
 * as ElectrolyzerModeTime, so both are queried with the same ModeType.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Minute;
import com.calbera.app.data.model.calbera.ModeType;

public class ElectrolyzerModeTimeRemaining extends ElectrolyzerCardAttribute {

    public Minute boostRemaining;
    public Minute timerRemaining;
    public Minute h2424Remaining;

    public ElectrolyzerModeTimeRemaining() {
    }

    public ElectrolyzerModeTimeRemaining(Minute boostRemaining, Minute timerRemaining, Minute h2424Remaining) {
        this.boostRemaining = boostRemaining;
        this.timerRemaining = timerRemaining;
        this.h2424Remaining = h2424Remaining;
    }

    @Override
    public String toString() {
        return "\nboostRemaining = " + this.boostRemaining +
                "\ntimerRemaining = " + this.timerRemaining +
                "\nh2424Remaining = " + this.h2424Remaining;
    }

    /**
     * Follows the same lookup rule as ElectrolyzerModeTime.getTimeForMode. An unmatched or null
     * mode gets a new zero Minute, while a matched mode whose field is unset returns null.
     */
    public Minute getRemainingTimeForType(ModeType mode) {
        if (mode == ModeType.MODE_BOOST) {
            return this.boostRemaining;
        }
        if (mode == ModeType.MODE_TIMER) {
            return this.timerRemaining;
        }
        if (mode == ModeType.MODE_24) {
            return this.h2424Remaining;
        }
        return new Minute(0);
    }
}
