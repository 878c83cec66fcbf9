/*
 * Wraps one Mac value as a pump card attribute; toString prints it after a leading newline using
 * Mac's own string form, and prints null when no address was set.
 */
package com.calbera.app.data.model.cards.phpump.attributes;

import com.calbera.app.data.model.measure.Mac;

/**
 * Phpump card attribute
 */
public class PhPumpMacAddressPhOnly extends PhPumpCardAttribute{
    public Mac macAddress;

    public PhPumpMacAddressPhOnly() {

    }
    public PhPumpMacAddressPhOnly(Mac macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public String toString() {
        return "\nmacAddress = " + macAddress;
    }
}
