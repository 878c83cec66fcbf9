/*
 * Holds a pump card's chip and firmware version numbers as plain public ints, set either both at
 * once through the constructor or later by direct assignment, and prints each on its own line.
 */
package com.calbera.app.data.model.cards.phpump.attributes;

/**
 * Phpump card attribute
 */
public class PhPumpCardInfo2 extends PhPumpCardAttribute {
    public int chipVersion;
    public int firmwareVersion;

    public PhPumpCardInfo2() {
    }
    public PhPumpCardInfo2(int chipVersion, int firmwareVersion) {
        this.chipVersion = chipVersion;
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    public String toString() {
        return "\nchipVersion = " + chipVersion +
                "\nfirmwareVersion = " + firmwareVersion;
    }
}
