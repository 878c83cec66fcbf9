/*
 * Holds a list of logged pH measures, each a timestamp paired with a Ph value, and prints them one
 * after another for logging.
 */
package com.calbera.app.data.model.cards.phme.attributes;

import com.calbera.app.data.model.measure.Ph;

import java.util.List;

public class PhLogMeasureList extends PhMeCardAttribute {
    public List<PhLogMeasure> measures;

    public PhLogMeasureList() {

    }

    public PhLogMeasureList(List<PhLogMeasure> measures) {
        this.measures = measures;
    }

    @Override
    public String toString() {
        StringBuilder eventStr = new StringBuilder();
        // measures must be non-null here; an empty list yields a lone newline.
        for (PhLogMeasure measure : measures) {
            eventStr.append(measure.toString());
        }
        return "\n" + eventStr.toString();
    }

    public static class PhLogMeasure {
        public int timestamp;
        public Ph ph;

        public PhLogMeasure() {

        }

        public PhLogMeasure(int timestamp, Ph ph) {
            this.timestamp = timestamp;
            this.ph = ph;
        }

        @Override
        public String toString() {
            // ph must be non-null because toString is called on it directly. Its value is printed
            // under the label measuredVoltage.
            return "\ntimestamp = " + timestamp +
                    "\nmeasuredVoltage = " + ph.toString();
        }
    }
}
