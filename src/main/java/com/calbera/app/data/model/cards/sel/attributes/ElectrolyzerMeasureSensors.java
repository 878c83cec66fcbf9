/*
 * Holds pH, redox voltage and temperature readings, with a regulation flag next to the pH reading
 * and next to the redox reading. After the no-arg constructor the flags are false and the readings
 * null, and toString prints all five fields in declaration order.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Ph;
import com.calbera.app.data.model.measure.Temperature;
import com.calbera.app.data.model.measure.Volt;

public class ElectrolyzerMeasureSensors extends ElectrolyzerCardAttribute {

    public boolean phRegulation;
    public Ph pH;
    public boolean redoxRegulation;
    public Volt redox;
    public Temperature temperature;

    public ElectrolyzerMeasureSensors() {
    }

    public ElectrolyzerMeasureSensors(boolean phRegulation, Ph pH,
                                      boolean redoxRegulation, Volt redox,
                                      Temperature temperature) {
        this.phRegulation = phRegulation;
        this.pH = pH;
        this.redoxRegulation = redoxRegulation;
        this.redox = redox;
        this.temperature = temperature;
    }

    @Override
    public String toString() {
        return "\npHRegulation = " + phRegulation +
                "\npH = " + pH +
                "\nredoxRegulation = " + redoxRegulation +
                "\nredox = " + redox +
                "\ntemperature = " + temperature;
    }
}
