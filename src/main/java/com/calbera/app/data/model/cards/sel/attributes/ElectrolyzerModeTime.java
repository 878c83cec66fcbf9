/*
 * Holds the configured duration of each timed working mode (boost, timer and 24/24) and returns
 * the one that matches a given ModeType.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Minute;
import com.calbera.app.data.model.calbera.ModeType;

public class ElectrolyzerModeTime extends ElectrolyzerCardAttribute {

    public Minute timeBoost;
    public Minute timeModeTimer;
    public Minute timeMode2424;

    public ElectrolyzerModeTime() {
    }

    public ElectrolyzerModeTime(Minute timeBoost, Minute timeModeTimer, Minute timeMode2424) {
        this.timeBoost = timeBoost;
        this.timeModeTimer = timeModeTimer;
        this.timeMode2424 = timeMode2424;
    }

    @Override
    public String toString() {
        return "\ntimeBoost = " + this.timeBoost +
                "\ntimeModeTimer = " + this.timeModeTimer +
                "\ntimeMode2424 = " + this.timeMode2424;
    }

    /**
     * Compares enum references, so a null mode or any other mode gets a fresh zero Minute. A
     * matching mode whose field was never set returns null, not zero.
     */
    public Minute getTimeForMode(ModeType mode) {
        if (mode == ModeType.MODE_BOOST) {
            return this.timeBoost;
        }
        if (mode == ModeType.MODE_TIMER) {
            return this.timeModeTimer;
        }
        if (mode == ModeType.MODE_24) {
            return this.timeMode2424;
        }
        return new Minute(0);
    }
}
