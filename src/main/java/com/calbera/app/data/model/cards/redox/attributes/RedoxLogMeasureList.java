/*
 * Holds a list of redox log measures, each pairing a timestamp with a voltage, and prints every
 * entry in turn through toString.
 */
package com.calbera.app.data.model.cards.redox.attributes;

import com.calbera.app.data.model.measure.Volt;

import java.util.List;

public class RedoxLogMeasureList extends RedoxCardAttribute {

    public List<RedoxLogMeasure> measures;

    public RedoxLogMeasureList() {
    }

    public RedoxLogMeasureList(List<RedoxLogMeasure> measures) {
        this.measures = measures;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // A null measures list throws here; an empty one yields only a newline.
        for (RedoxLogMeasure measure : this.measures) {
            stringBuilder.append(measure.toString());
        }
        return "\n" + stringBuilder.toString();
    }

    /**
     * One logged sample, holding the timestamp as the raw int given to the constructor.
     */
    public static class RedoxLogMeasure {

        public int timestamp;
        public Volt redox;

        public RedoxLogMeasure() {
        }

        public RedoxLogMeasure(int timestamp, Volt redox) {
            this.timestamp = timestamp;
            this.redox = redox;
        }

        @Override
        public String toString() {
            // redox.toString() is called directly, so a sample with a null voltage throws instead
            // of printing null.
            return "\ntimestamp = " + timestamp + "\nmeasuredVoltage = " + redox.toString();
        }

    }
}
