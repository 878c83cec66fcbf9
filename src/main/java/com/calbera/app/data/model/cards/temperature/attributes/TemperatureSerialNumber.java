/*
 * Holds an int serial number and offers a hexadecimal form for display.
 */
package com.calbera.app.data.model.cards.temperature.attributes;

public class TemperatureSerialNumber extends TemperatureCardAttribute {

    public int serialNumber;

    public TemperatureSerialNumber() {
    }

    public TemperatureSerialNumber(final int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDisplayableName() {
        // Treats the value as unsigned without leading zeros: 255 gives ff, -1 gives ffffffff.
        return Integer.toHexString(this.serialNumber);
    }

    @Override
    public String toString() {
        return "\n" +
                "serialNumber = " + this.serialNumber;
    }
}
