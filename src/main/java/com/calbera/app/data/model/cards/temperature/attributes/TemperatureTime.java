/*
 * Holds a timestamp and a product installation date as nullable Integers, both null after the
 * no-argument constructor.
 */
package com.calbera.app.data.model.cards.temperature.attributes;

public class TemperatureTime extends TemperatureCardAttribute {

    public Integer timestamp;
    public Integer installationProductDate;

    public TemperatureTime() {
    }

    public TemperatureTime(final Integer timestamp, final Integer installationProductDate) {
        this.timestamp = timestamp;
        this.installationProductDate = installationProductDate;
    }

    @Override
    public String toString() {
        // Concatenation prints an unset value as null instead of throwing.
        return "\n" +
                "timestamp = " + this.timestamp + "\n" +
                "installationProductDate = " + this.installationProductDate;
    }
}
