/*
 * Holds the chip and firmware version numbers as plain integers. The no-argument constructor
 * leaves both at 0, and toString prints each on its own line.
 */
package com.calbera.app.data.model.cards.phme.attributes;

public class PhMeCardInfo2 extends PhMeCardAttribute {
    public int chipVersion;
    public int firmwareVersion;

    public PhMeCardInfo2() {

    }

    public PhMeCardInfo2(int chipVersion, int firmwareVersion) {
        this.chipVersion = chipVersion;
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public String toString() {
        return "\nchipVersion = " + chipVersion +
                "\nfirmwareVersion = " + firmwareVersion;
    }
}
