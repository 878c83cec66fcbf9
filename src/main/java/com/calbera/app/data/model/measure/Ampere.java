/*
 * Holds a current as whole milliamperes and converts it to and from amperes.
 */
package com.calbera.app.data.model.measure;

public class Ampere {

    private final int millisAmperes;

    public static Ampere withMillisAmperes(int milliampere) {
        // 1500 mA becomes 1.5 A here, and the constructor multiplies it back to 1500.
        return new Ampere(milliampere/1000.0);
    }

    public Ampere(double ampere) {
        // The cast truncates toward zero: 1.2345 A is stored as 1234 mA, -0.0009 A as 0.
        millisAmperes = (int) (ampere * 1000);
    }

    public int getMillisAmperes() {
        return millisAmperes;
    }

    public double getAmperes() {
        return 1d*millisAmperes/1000;
    }

    @Override
    public String toString() {
        return millisAmperes + " mA";
    }
}
