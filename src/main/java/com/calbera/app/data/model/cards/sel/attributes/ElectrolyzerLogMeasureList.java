/*
 * Holds logged electrolyzer measurements, each a LogMeasure tagged with a SelLogMeasureType that
 * decides which of its value fields is filled. Raw type codes go through
 * SelLogMeasureType.fromValue. The LogMeasure constructor converts the raw number into the
 * matching unit object.
 */
package com.calbera.app.data.model.cards.sel.attributes;

import com.calbera.app.data.model.measure.Ampere;
import com.calbera.app.data.model.measure.Temperature;
import com.calbera.app.data.model.measure.Volt;

import java.util.List;

public class ElectrolyzerLogMeasureList extends ElectrolyzerCardAttribute {

    public List<LogMeasure> measures;

    public ElectrolyzerLogMeasureList() {
    }

    public ElectrolyzerLogMeasureList(List<LogMeasure> measures) {
        this.measures = measures;
    }

    public static class LogMeasure {

        public int timestamp;
        public SelLogMeasureType type;
        public Temperature temperature;
        public Ampere measuredVoltage;
        public Volt voltage;

        public LogMeasure() {
        }

        /**
         * Fills exactly one field, chosen by type. Current and voltage treat value as milliunits
         * and cast it to int, dropping any fraction, e.g. CURRENT with 1234.9 gives 1234 mA.
         * Temperature keeps the double, and a null type leaves all three fields null.
         */
        public LogMeasure(int timestamp, SelLogMeasureType type, double value) {
            this.timestamp = timestamp;
            this.type = type;

            if (type == SelLogMeasureType.CURRENT) {
                this.measuredVoltage = Ampere.withMillisAmperes((int) value);
            } else if (type == SelLogMeasureType.TEMPERATURE) {
                this.temperature = new Temperature(value);
            } else if (type == SelLogMeasureType.VOLTAGE) {
                this.voltage = Volt.withMillisVolts((int) value);
            }
        }

        @Override
        public String toString() {
            // Prints only the value fields that are not null.
            return "\ntimestamp = " + this.timestamp +
                    "\ntype = " + this.type + "\n" +
                    (this.temperature != null ? "temperature = " + this.temperature.toString() + "\n" : "") +
                    (this.measuredVoltage != null ? "measuredVoltage = " + this.measuredVoltage.toString() : "") +
                    (this.voltage != null ? "voltage = " + this.voltage.toString() : "");
        }
    }

    /**
     * Needs measures to be set first, because the no-arg constructor leaves it null.
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        for (LogMeasure measure : measures) {
            str.append(measure.toString());
        }
        return "\n" + str.toString();
    }


    /**
     * Maps the numeric log type codes 1, 2 and 3 to measurement kinds.
     */
    public enum SelLogMeasureType {
        CURRENT(0x01),
        TEMPERATURE(0x02),
        VOLTAGE(0x03);

        public final int value;

        SelLogMeasureType(final int value) {
            this.value = value;
        }

        /**
         * Searches the three constants in turn. An unknown code such as 0 falls back to CURRENT
         * rather than failing, so an unknown code cannot be told apart from a real current entry.
         */
        public static SelLogMeasureType fromValue(int value) {
            for (SelLogMeasureType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return SelLogMeasureType.CURRENT; // CURRENT by default
        }
    }
}
