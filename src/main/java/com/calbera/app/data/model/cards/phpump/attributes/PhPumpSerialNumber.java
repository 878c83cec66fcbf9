/*
 * Holds a card serial number as an int that toString prints in decimal while getDisplayableName
 * shows it in hexadecimal.
 */
package com.calbera.app.data.model.cards.phpump.attributes;

/**
 * Phpump card attribute
 */
public class PhPumpSerialNumber extends PhPumpCardAttribute{
    public int serialNumber;

    public PhPumpSerialNumber() {
    }

    public PhPumpSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Integer.toHexString reads the int as unsigned and adds no padding, so 255 gives ff and -1
     * gives ffffffff.
     */
    public String getDisplayableName() {
        return Integer.toHexString(serialNumber);
    }

    @Override
    public String toString() {
        return "\nserialNumber = " + serialNumber;
    }

}
