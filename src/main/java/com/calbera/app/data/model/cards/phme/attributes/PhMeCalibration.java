/*
 * Describes one calibration request as a step code plus a reference pH. The step codes and the
 * reference values are kept as public constants that callers can use to build and compare
 * requests.
 */
package com.calbera.app.data.model.cards.phme.attributes;

import com.calbera.app.data.model.measure.Ph;

public class PhMeCalibration extends PhMeCardAttribute {
    // définition des étapes de calibration
    public static int STEP_NONE = 0;
    /**
     * The codes skip 5 and 7 to 9, so they cannot be treated as one contiguous range.
     */
    public static int STEP_ONE_POINT = 1;
    public static int STEP_TWO_POINT_FIRST = 2;
    public static int STEP_TWO_POINT_SECOND = 3;
    public static int STEP_MANUAL = 4;
    public static int STEP_ONE_POINT_SHUNT = 6;
    public static int STEP_START_CALIBRATION = 10;
    public static int STEP_END_CALIBRATION = 11;

    // définition des valeurs de référence en fonction de l'étape
    public final static String FIRST_POINT_VALUE = "7.01";
    public final static String SECOND_POINT_VALUE1 = "10.01";

    /**
     * Stays at STEP_NONE, which is 0, when the no-argument constructor is used.
     */
    public int step = STEP_NONE;

    public Ph reference;

    public PhMeCalibration() {

    }

    public PhMeCalibration(int step, Ph reference) {
        this.step = step;
        this.reference = reference;
    }

    @Override
    public String toString() {
        return "\n" +
                "step = " + step +
                "\n" +
                "reference = " + reference;
    }

}
