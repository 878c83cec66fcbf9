/*
 * Stores the serial number as an int; getDisplayableName shows it as lowercase hex without leading
 * zeros.
 */
package com.calbera.app.data.model.cards.phme.attributes;

public class PhMeSerialNumber extends PhMeCardAttribute {
    public int serialNumber;

    public PhMeSerialNumber() {

    }

    public PhMeSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDisplayableName() {
        // For example, 255 gives ff, and a negative value gives eight digits, so -1 gives
        // ffffffff.
        String result = Integer.toHexString(serialNumber);
        return result;
    }

    @Override
    public String toString() {
        return "\nserialNumber = " + serialNumber;
    }
}
