/*
 * Holds current and baseline coefficient pairs and rates the sensor by how far coeffB has drifted
 * from its baseline coeffB0.
 */
package com.calbera.app.data.model.cards.temperature.attributes;

import com.calbera.app.data.model.calbera.Quality;

/**
 * Temperature sensor calibration coefficients
 */
public class TemperatureCalibrationStatus extends TemperatureCardAttribute {

    public int coeffA;
    public short coeffB;
    public int coeffA0;
    public short coeffB0;

    public TemperatureCalibrationStatus() {
    }

    public TemperatureCalibrationStatus(final int coeffA, final short coeffB, final int coeffA0, final short coeffB0) {
        this.coeffA = coeffA;
        this.coeffB = coeffB;
        this.coeffA0 = coeffA0;
        this.coeffB0 = coeffB0;
    }

    public Quality getQuality() {
        // The short difference widens to int before the 50f test: 120 against 100 gives 20, GOOD;
        // 180 against 100 gives 80, OUT_OF_SERVICE.
        if (Math.abs(this.coeffB - this.coeffB0) < 50f) {
            return Quality.GOOD;
        }
        return Quality.OUT_OF_SERVICE;
    }

    @Override
    public String toString() {
        // Float division, so a zero coefficient prints Infinity rather than throwing; 16384 prints
        // 2.0.
        return "\n" +
                "coeffA = " + this.coeffA + " (" + 32768f / this.coeffA + ")" + "\n" +
                "coeffB = " + this.coeffB + "\n" +
                "coeffA0 = " + this.coeffA0 + " (" + 32768f / this.coeffA0 + ")" + "\n" +
                "coeffB0 = " + this.coeffB0;
    }
}
