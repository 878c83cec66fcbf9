/*
 * Wraps a single Mac address field for the temperature sensor, set by the constructor or directly,
 * and prints it in toString.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Mac;

public class ElectrolyzerMacAddressSensorTemperature extends ElectrolyzerCardAttribute {

    public Mac macAddress;

    public ElectrolyzerMacAddressSensorTemperature() {
    }

    public ElectrolyzerMacAddressSensorTemperature(Mac macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public String toString() {
        return "\nmacAddress = " + macAddress;
    }
}
