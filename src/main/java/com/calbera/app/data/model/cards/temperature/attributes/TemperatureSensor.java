/*
 * Holds a sensor's serial number string and int installation date, printed on separate lines; the
 * no-argument constructor leaves them null and zero.
 */
package com.calbera.app.data.model.cards.temperature.attributes;

public class TemperatureSensor extends TemperatureCardAttribute {

    public String serialNumber;
    public int installationDate;

    public TemperatureSensor() {
    }

    public TemperatureSensor(final String serialNumber, final int installationDate) {
        this.serialNumber = serialNumber;
        this.installationDate = installationDate;
    }

    @Override
    public String toString() {
        return "\n" +
                "serialNumber = " + this.serialNumber + "\n" +
                "installationDate = " + this.installationDate;
    }
}
