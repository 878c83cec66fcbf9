/*
 * Holds one duration in seconds, the off time at startup, set by the constructor and printed by
 * toString.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Seconds;

public class ElectrolyzerOffTimerAtStartup extends ElectrolyzerCardAttribute {

    public Seconds offTimeAtStartup;

    public ElectrolyzerOffTimerAtStartup() {
    }

    public ElectrolyzerOffTimerAtStartup(Seconds offTimeAtStartup) {
        this.offTimeAtStartup = offTimeAtStartup;
    }

    @Override
    public String toString() {
        return "\noffTimeAtStartup = " + offTimeAtStartup;
    }
}
