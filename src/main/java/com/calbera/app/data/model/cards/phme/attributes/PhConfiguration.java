/*
 * Holds the pH card's configuration values: basin volume, the two concentrations, product type,
 * start delay and can volume. clone builds a copy whose measure objects are fresh instances, so
 * changing the copy leaves the original as it was. toString prints one field per line for logging.
 */
package com.calbera.app.data.model.cards.phme.attributes;

import androidx.annotation.IntDef;

import com.calbera.app.data.model.measure.GramPerLiter;
import com.calbera.app.data.model.measure.Liters;
import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.measure.Seconds;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PhConfiguration extends PhMeCardAttribute {
    /**
     * This annotation is kept only in source: lint limits phType to PH_PLUS or PH_MOINS, but
     * nothing checks the value at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({PH_PLUS, PH_MOINS})
    public @interface PhType {
    }

    public static final int PH_PLUS = 1;
    public static final int PH_MOINS = 2;

    public Integer basinVolume;
    public GramPerLiter chloreConcentration;
    public Ph phConcentration;

    public @PhType
    int phType;

    public Seconds startDelay;
    public Liters canVolume;

    /**
     * Leaves every object field null and phType at 0, which is neither PH_PLUS nor PH_MOINS.
     */
    public PhConfiguration() {
    }

    public PhConfiguration(Integer basinVolume, GramPerLiter chloreConcentration, Ph phConcentration, @PhType int phType, Seconds startDelay, Liters canVolume) {
        this.basinVolume = basinVolume;
        this.chloreConcentration = chloreConcentration;
        this.phConcentration = phConcentration;
        this.phType = phType;
        this.startDelay = startDelay;
        this.canVolume = canVolume;
    }

    @Override
    public PhConfiguration clone() {
        // basinVolume is shared as it is because Integer is immutable. Each null measure stays
        // null instead of being copied.
        return new PhConfiguration(
                basinVolume,
                chloreConcentration != null ?
                        new GramPerLiter(chloreConcentration.getGramPerLiter()) :
                        null,
                phConcentration != null ?
                        Ph.withMilliPh(phConcentration.getMilliPh()) :
                        null,
                phType,
                startDelay != null ?
                        new Seconds(startDelay.getSeconds()) :
                        null,
                canVolume != null ?
                        new Liters(canVolume.liter) :
                        null
        );
    }

    @Override
    public String toString() {
        // Null fields print as the word null.
        return "\n" +
                "basinVolume = " + basinVolume +
                "\nchloreConcentration = " + chloreConcentration +
                "\nphConcentration = " + phConcentration +
                "\nphType = " + phType +
                "\nstartDelay = " + startDelay +
                "\ncanVolume = " + canVolume;
    }
}
