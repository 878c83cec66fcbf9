/*
 * Holds a PIN code string and an int timeNextTry, both printed by toString.
 */
package com.calbera.app.data.model.cards.temperature.attributes;

public class TemperaturePinCode extends TemperatureCardAttribute {

    public int timeNextTry;
    public String pinCode;

    public TemperaturePinCode() {
    }

    /**
     * Sets only pinCode; timeNextTry keeps its default 0 until assigned directly.
     */
    public TemperaturePinCode(final String pinCode) {
        this.pinCode = pinCode;
    }

    @Override
    public String toString() {
        return "\n" +
                "pinCode = " + this.pinCode + "\n" +
                "timeNextTry = " + this.timeNextTry;
    }
}
