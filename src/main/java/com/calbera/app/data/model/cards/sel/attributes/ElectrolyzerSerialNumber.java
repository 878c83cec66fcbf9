/*
 * Holds the electrolyzer card's serial number as an int and renders it in hexadecimal for display.
 */
package com.calbera.app.data.model.cards.sel.attributes;

public class ElectrolyzerSerialNumber extends ElectrolyzerCardAttribute {
    public int serialNumber;

    public ElectrolyzerSerialNumber() {
    }

    public ElectrolyzerSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Integer.toHexString gives lowercase digits with no leading zeros; for example, 4660 becomes
     * "1234", and -1 becomes "ffffffff" because the value is read as an unsigned 32-bit number.
     */
    public String getDisplayableName() {
        return Integer.toHexString(serialNumber);
    }

    @Override
    public String toString() {
        return "\nserialNumber = " + serialNumber;
    }
}
