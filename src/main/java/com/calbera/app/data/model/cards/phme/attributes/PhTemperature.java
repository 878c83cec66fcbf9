/*
 * Wraps one Temperature value as a pH card attribute; its toString ends with a trailing newline,
 * unlike the other attributes.
 */
package com.calbera.app.data.model.cards.phme.attributes;

import com.calbera.app.data.model.measure.Temperature;

public class PhTemperature extends PhMeCardAttribute {
    public Temperature temperature;

    public PhTemperature() {
    }

    public PhTemperature(Temperature temperature) {
        this.temperature = temperature;
    }

    @Override
    public String toString() {
        return "\ntemperature = " + temperature + "\n";
    }
}
