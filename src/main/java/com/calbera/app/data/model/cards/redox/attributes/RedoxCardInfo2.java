/*
 * Holds two version numbers, chip and firmware, as plain ints that stay 0 when the empty
 * constructor is used.
 */
package com.calbera.app.data.model.cards.redox.attributes;

public class RedoxCardInfo2 extends RedoxCardAttribute {

    public int chipVersion;
    public int firmwareVersion;

    public RedoxCardInfo2() {
    }

    public RedoxCardInfo2(int chipVersion, int firmwareVersion) {
        this.chipVersion = chipVersion;
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public String toString() {
        return "\nchipVersion = " + chipVersion + "\nfirmwareVersion = " + firmwareVersion;
    }
}
