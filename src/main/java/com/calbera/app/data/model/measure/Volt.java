/*
 * Holds a voltage as whole millivolts and converts it to and from volts.
 */
package com.calbera.app.data.model.measure;

public class Volt {

    private final int millivolt;

    public static Volt withMillisVolts(int voltsInt) {
        // 3300 gives 3.3 volts before the constructor scales back to millivolts.
        return new Volt(voltsInt / 1000.0);
    }

    public Volt(double volt) {
        // The cast truncates toward zero: 3.3339 V is kept as 3333 mV.
        this.millivolt = (int) (volt * 1000);
    }

    public int getMilliVolts() {
        return millivolt;
    }

    public double getVolts() {
        return 1d * millivolt / 1000;
    }

    @Override
    public String toString() {
        // Printed from the stored millivolts, so 3.3339 V shows as "3.333 Volts".
        return getVolts() + " Volts";
    }
}
