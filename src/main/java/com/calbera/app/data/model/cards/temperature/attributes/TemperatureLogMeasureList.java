/*
 * Holds a list of timestamped Temperature readings, typed as a PhMeCardAttribute, and prints them
 * by concatenating each nested measure's toString; the list and its nested type are both marked
 * deprecated.
 */
package com.calbera.app.data.model.cards.temperature.attributes;

import com.calbera.app.data.model.cards.phme.attributes.PhMeCardAttribute;
import com.calbera.app.data.model.measure.Temperature;

import java.util.List;

@Deprecated
public class TemperatureLogMeasureList extends PhMeCardAttribute {

    public List<TemperatureLogMeasure> measures;

    public TemperatureLogMeasureList() {
    }

    public TemperatureLogMeasureList(final List<TemperatureLogMeasure> measures) {
        this.measures = measures;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();

        // Requires measures to be non-null; an empty list prints a single newline.
        for (TemperatureLogMeasure measure : this.measures) {
            builder.append(measure.toString());
        }

        return "\n" + builder.toString();
    }

    @Deprecated
    static public class TemperatureLogMeasure {

        public int timestamp;
        public Temperature temperature;

        public TemperatureLogMeasure() {
        }

        /**
         * Stores both values as given, with no validation.
         */
        public TemperatureLogMeasure(final int timestamp, final Temperature temperature) {
            this.timestamp = timestamp;
            this.temperature = temperature;
        }

        @Override
        public String toString() {
            // Calls toString explicitly, so a null temperature throws NullPointerException here
            // rather than printing null.
            return "\n" +
                    "timestamp = " + this.timestamp + "\n" +
                    "measuredVoltage = " + this.temperature.toString();
        }
    }
}
