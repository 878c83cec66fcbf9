/*
 * Wraps a single Temperature reading for a temperature card.
 */
package com.calbera.app.data.model.cards.temperature.attributes;

import com.calbera.app.data.model.measure.Temperature;

public class TemperatureMeasureSensors extends TemperatureCardAttribute {

    public Temperature temperature;

    public TemperatureMeasureSensors() {
    }

    public TemperatureMeasureSensors(final Temperature temperature) {
        this.temperature = temperature;
    }

    @Override
    public String toString() {
        // String concatenation turns a null temperature into the text null, so printing never
        // throws on it.
        return "\n" +
                "temperature = " + this.temperature;
    }
}
