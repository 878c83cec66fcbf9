/*
 * Holds a calibration step code, taken from the STEP_ constants, together with a reference
 * voltage.
 */
package com.calbera.app.data.model.cards.redox.attributes;

import com.calbera.app.data.model.measure.Volt;

public class RedoxCalibration extends RedoxCardAttribute {

    /**
     * Two fixed point values exposed to callers; nothing in this class reads them.
     */
    public static final int FIRST_POINT_VALUE = 240;
    public static final int SECOND_POINT_VALUE = 470;

    public static int STEP_NONE = 0;
    public static int STEP_ONE_POINT = 1;
    public static int STEP_TWO_POINT_FIRST = 2;
    public static int STEP_TWO_POINT_SECOND = 3;
    public static int STEP_MANUAL = 4;
    public static int STEP_ONE_POINT_SHUNT = 6;
    public static int STEP_START_CALIBRATION = 10;
    public static int STEP_END_CALIBRATION = 11;

    /**
     * A new instance starts at STEP_NONE with no reference until a caller or the constructor sets
     * them.
     */
    public int step = STEP_NONE;
    public Volt reference;

    public RedoxCalibration() {
    }

    public RedoxCalibration(int step, Volt reference) {
        this.step = step;
        this.reference = reference;
    }

    @Override
    public String toString() {
        return "\nstep = " + step + "\nreference = " + reference;
    }

}
