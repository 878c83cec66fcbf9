/*
 * Holds chip and firmware version numbers for a temperature card; the no-argument constructor
 * leaves both at zero, and toString prints each on its own line.
 */
package com.calbera.app.data.model.cards.temperature.attributes;

public class TemperatureCardInfo2 extends TemperatureCardAttribute {

    public int chipVersion;
    public int firmwareVersion;

    public TemperatureCardInfo2() {
    }

    public TemperatureCardInfo2(final int chipVersion, final int firmwareVersion) {
        this.chipVersion = chipVersion;
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public String toString() {
        return "\n" +
                "chipVersion = " + this.chipVersion + "\n" +
                "firmwareVersion = " + this.firmwareVersion;
    }
}
