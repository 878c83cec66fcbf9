package com.calbera.app.data.model.cards.redox.attributes;

import com.calbera.app.data.model.calbera.Quality;

public class RedoxCalibrationStatus extends RedoxCardAttribute {

    public int coeffA;              // factor slope of the 1st point / 16384
    public short coeffB;            // origin of the slope of the 1st point
    public int coeffA0;             // factor slope of the 2nd point / 16384
    public short coeffB0;           // origin of the slope of the 2nd point

    public RedoxCalibrationStatus() {
    }

    public RedoxCalibrationStatus(int coeffA, short coeffB, int coeffA0, short coeffB0) {
        this.coeffA = coeffA;
        this.coeffB = coeffB;
        this.coeffA0 = coeffA0;
        this.coeffB0 = coeffB0;
    }

    /**
     * Rates the calibration by the gap between the values both slopes give at the nominal value.
     */
    public Quality getQuality() {
        // Slopes are fixed-point scaled by 16384, so a coeffA of 16384 is a slope of 1.0.
        final float Amesure1 = ((float) coeffA) / 16384;
        final float Amesure2 = ((float) coeffA0) / 16384;
        final int valeurNominale1 = 470;
        // A zero slope is replaced by 1 so the result stays finite. Example: coeffA 16384 with
        // coeffB 0 gives 470, and coeffA0 16384 with coeffB0 50 gives 420. The diff is 50, which
        // rates GOOD.
        final float valeurMesuree1 = (valeurNominale1 - coeffB) / (Amesure1 == 0 ? 1 : Amesure1);
        final float valeurMesuree2 = (valeurNominale1 - coeffB0) / (Amesure2 == 0 ? 1 : Amesure2);

        final float diff = Math.abs(valeurMesuree1 - valeurMesuree2);
        // Bands: under 60 GOOD, under 90 MEDIOCRE, under 125 BAD, otherwise OUT_OF_SERVICE.
        if (diff < 60)
            return Quality.GOOD;
        else if (diff < 90)
            return Quality.MEDIOCRE;
        else if (diff < 125)
            return Quality.BAD;
        else
            return Quality.OUT_OF_SERVICE;
    }

    @Override
    public String toString() {
        // This is float division, so a zero coefficient prints Infinity instead of throwing.
        return "\n" +
                "coeffA = " + coeffA + " (" + (16384.0f / coeffA) + ")\n" +
                "coeffB = " + coeffB + "\n" +
                "coeffA0 = " + coeffA0 + " (" + (16384.0f / coeffA0) + ")\n" +
                "coeffB0 = " + coeffB0;
    }

}
