/*
 * Holds a volume as a non-negative total in milliliters with the whole liters derived from it.
 */
package com.calbera.app.data.model.measure;

public class Liters {

    public final int milliliters;
    public final int liter;

    public Liters(int liter) {
        this(liter, 0);
    }

    public Liters(int liter, int milliliters) {
        // Signs are dropped and the parts summed: Liters(1, 2500) gives 3500 mL, Liters(-2) gives
        // 2000 mL.
        this.milliliters = Math.abs(liter) * 1000 + Math.abs(milliliters);
        // Whole liters come from the total, so extra milliliters carry over: 3500 mL gives 3.
        this.liter = this.milliliters/1000;
    }

    public static Liters withMillis(int milliliters) {
        return new Liters(0, milliliters);
    }

    @Override
    public String toString() {
        return milliliters + " milliliters (" + liter + " L)";
    }
}
