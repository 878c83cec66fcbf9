/*
 * Holds two integer durations, sensor running time and time since the last calibration. Both are 0
 * after the no-argument constructor and are printed one per line.
 */
package com.calbera.app.data.model.cards.phme.attributes;

public class PhMeSensorDuration extends PhMeCardAttribute {
    public int sensorRunningDuration;
    public int durationSinceLastCalibration;

    public PhMeSensorDuration() {

    }

    public PhMeSensorDuration(int sensorRunningDuration, int durationSinceLastCalibration) {
        this.sensorRunningDuration = sensorRunningDuration;
        this.durationSinceLastCalibration = durationSinceLastCalibration;
    }

    @Override
    public String toString() {
        return "\nsensorRunningDuration = " + sensorRunningDuration +
                "\ndurationSinceLastCalibration = " + durationSinceLastCalibration;
    }
}
