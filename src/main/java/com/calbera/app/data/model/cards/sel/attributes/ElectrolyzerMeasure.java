/*
 * Groups one set of electrolyzer readings: a buck voltage, a current and two temperatures. All
 * fields are public and stay null after the no-arg constructor, and toString prints each reading
 * on its own line.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Ampere;
import com.calbera.app.data.model.measure.Temperature;
import com.calbera.app.data.model.measure.Volt;

/**
 * Attribut lié au SEL de toutes les mesures
 */
public class ElectrolyzerMeasure extends ElectrolyzerCardAttribute {

    public Volt buck;
    public Ampere courant;
    public Temperature temperature;
    public Temperature temperatureMicro;

    public ElectrolyzerMeasure() {
    }

    public ElectrolyzerMeasure(Volt buck, Ampere courant,
                               Temperature temperature, Temperature temperatureMicro) {
        this.buck = buck;
        this.courant = courant;
        this.temperature = temperature;
        this.temperatureMicro = temperatureMicro;
    }

    @Override
    public String toString() {
        return "\nbuck = " + buck +
                "\ncourant = " + courant +
                "\ntemperature = " + temperature +
                "\ntemperature = " + temperatureMicro;
    }
}
