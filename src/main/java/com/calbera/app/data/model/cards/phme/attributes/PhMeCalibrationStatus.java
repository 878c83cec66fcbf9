/*
 * Stores two pairs of calibration coefficients, one pair suffixed 0. getQuality grades how well
 * the pairs agree as a Quality, based on the gap between the values that each pair yields.
 */
package com.calbera.app.data.model.cards.phme.attributes;

import com.calbera.app.data.model.calbera.Quality;

public class PhMeCalibrationStatus extends PhMeCardAttribute {

    public int coeffA;
    public short coeffB;
    public int coeffA0;
    public short coeffB0;

    public PhMeCalibrationStatus() {

    }

    public PhMeCalibrationStatus(int coeffA, short coeffB, int coeffA0, short coeffB0) {
        this.coeffA = coeffA;
        this.coeffB = coeffB;
        this.coeffA0 = coeffA0;
        this.coeffB0 = coeffB0;
    }

    public Quality getQuality(){
        // Slopes are stored scaled by 16384, so a raw 16384 gives 1.0.
        final float A = (float)coeffA /16384F;
        final float A0 = (float)coeffA0 /16384F;
        final float B = 7000-coeffB;
        final float B0 = 7000-coeffB0;
        // a zero slope is replaced by 1 to avoid a division by zero
        final float ascissaSpace = Math.abs(B0/(A0 == 0F ? 1F : A0)-B/(A == 0F ? 1F : A));
        if(ascissaSpace <= 333)
            return Quality.GOOD;               // Bonne zone ascissa
        else if(ascissaSpace <= 666)
            return Quality.MEDIOCRE;           // Moyenne zone ascissa
        else if(ascissaSpace <= 1000)
            return Quality.BAD;                // Basse zone ascissa
        return Quality.OUT_OF_SERVICE;         // la capteur qu'est mort
    }

    @Override
    public String toString() {
        return "\ncoeffA = " + coeffA + " (" + ((float)coeffA/16384F) +
                ")\ncoeffB = " + coeffB +
                "\ncoeffA0 = " + coeffA0 + " (" + ((float)coeffA0/16384F) +
                ")\ncoeffB0 = " + coeffB0;
    }
}
