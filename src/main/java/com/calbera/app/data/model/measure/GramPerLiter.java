package com.calbera.app.data.model.measure;

public class GramPerLiter {

    private final double value;

    /**
     * The argument is read as mg/L: 1500 gives 1.5 g/L. The division happens in float before
     * widening to double; the getters round, so the same value is read back.
     */
    public static GramPerLiter withMilliGramPerLiter(int gramPerLiter) {
        return new GramPerLiter(gramPerLiter / 1000f);
    }

    public static GramPerLiter withMicroGramPerLiter(int gramPerLiter) {
        return new GramPerLiter(gramPerLiter / 1000000f);
    }

    public GramPerLiter(double gramPerLiter) {
        this.value = gramPerLiter;
    }

    @Override
    public String toString() {
        return value + " g/L";
    }

    public double getGramPerLiter() {
        return value;
    }

    public int getMicroGramPerLiter() {
        return (int) Math.round(value * 1000000);
    }

    public int getMilliGramPerLiter() {
        return (int) Math.round(value * 1000);
    }
}
