/*
 * Holds the card serial number as an int, with a hex form for display.
 */
package com.calbera.app.data.model.cards.redox.attributes;

public class RedoxSerialNumber extends RedoxCardAttribute {

    public int serialNumber;

    public RedoxSerialNumber() {
    }

    public RedoxSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDisplayableName() {
        // Shows the number as unsigned hex, so 255 gives "ff" and -1 gives "ffffffff".
        return Integer.toHexString(serialNumber);
    }

    @Override
    public String toString() {
        return "\nserialNumber = " + serialNumber;
    }
}
