/*
 * Holds the redox configuration values. Each is a reference type, so an unset value stays null and
 * can be told apart from zero. A clone method copies the measure objects.
 */
package com.calbera.app.data.model.cards.redox.attributes;

import com.calbera.app.data.model.measure.GramPerLiter;
import com.calbera.app.data.model.measure.Liters;
import com.calbera.app.data.model.measure.Seconds;

public class RedoxConfiguration extends RedoxCardAttribute {

    public Integer basinVolume;
    public GramPerLiter chloreCorrection;
    public Boolean redoxLiquid;
    public Seconds startDelay;
    public Liters canVolume;

    public RedoxConfiguration() {
    }

    public RedoxConfiguration(Integer basinVolume, GramPerLiter chloreCorrection, Boolean redoxLiquid, Seconds startDelay, Liters canVolume) {
        this.basinVolume = basinVolume;
        this.chloreCorrection = chloreCorrection;
        this.redoxLiquid = redoxLiquid;
        this.startDelay = startDelay;
        this.canVolume = canVolume;
    }

    @Override
    public RedoxConfiguration clone() {
        // Overrides clone by building a new object directly, without super.clone. Measure wrappers
        // are rebuilt from their numeric value, so the copy shares none of them with the original,
        // and nulls stay null. Integer and Boolean are immutable and are passed along as they are.
        return new RedoxConfiguration(
                this.basinVolume,
                this.chloreCorrection != null ? new GramPerLiter(this.chloreCorrection.getGramPerLiter()) : null,
                this.redoxLiquid,
                this.startDelay != null ? new Seconds(this.startDelay.getSeconds()) : null,
                this.canVolume != null ? new Liters(this.canVolume.liter) : null
        );
    }

    @Override
    public String toString() {
        // chloreCorrection is printed under the label chloreConcentration.
        return "\nbasinVolume = " + basinVolume +
                "\nchloreConcentration = " + chloreCorrection +
                "\nredoxLiquid = " + redoxLiquid +
                "\nstartDelay = " + startDelay +
                "\ncanVolume = " + canVolume;
    }
}
