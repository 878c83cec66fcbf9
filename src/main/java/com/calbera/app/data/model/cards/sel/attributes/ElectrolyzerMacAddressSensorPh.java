/*
 * Wraps a single Mac address field for the pH sensor, set by the constructor or directly, and
 * prints it in toString.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Mac;

public class ElectrolyzerMacAddressSensorPh extends ElectrolyzerCardAttribute {

    public Mac macAddress;

    public ElectrolyzerMacAddressSensorPh() {
    }

    public ElectrolyzerMacAddressSensorPh(Mac macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public String toString() {
        return "\nmacAddress = " + macAddress;
    }
}
