/*
 * Holds a redox voltage reading together with a regulation flag, which stays false unless the
 * constructor or a caller sets it.
 */
package com.calbera.app.data.model.cards.redox.attributes;

import com.calbera.app.data.model.measure.Volt;

public class RedoxMeasureSensors extends RedoxCardAttribute {

    public boolean redoxRegulation = false;
    public Volt redox;

    public RedoxMeasureSensors() {
    }

    public RedoxMeasureSensors(boolean redoxRegulation, Volt redox) {
        this.redoxRegulation = redoxRegulation;
        this.redox = redox;
    }

    @Override
    public String toString() {
        return "\nredoxRegulation = " + redoxRegulation + "\nredox = " + redox;
    }
}
