/*
 * Holds an int step and a Temperature reference; the no-argument constructor sets step to
 * STEP_MANUAL and leaves reference null.
 */
package com.calbera.app.data.model.cards.temperature.attributes;

import com.calbera.app.data.model.measure.Temperature;

public class TemperatureCalibration extends TemperatureCardAttribute {

    /**
     * Not final, so the default constructor copies whatever value this holds at that moment.
     */
    public static int STEP_MANUAL = 0;

    public int step;
    public Temperature reference;

    public TemperatureCalibration() {
        this.step = STEP_MANUAL;
    }

    public TemperatureCalibration(final int step, final Temperature reference) {
        this.step = step;
        this.reference = reference;
    }

    @Override
    public String toString() {
        return "\n" +
                "step = " + this.step + "\n" +
                "reference = " + this.reference;
    }
}
