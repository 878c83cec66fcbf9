/*
 * Holds a pH as whole thousandths and converts it to and from the plain pH value.
 */
package com.calbera.app.data.model.measure;

public class Ph {

    private final int milliph;

    public static Ph withMilliPh(int millipH) {
        // 7250 gives 7.25, and the constructor stores 7250 again.
        return new Ph(millipH / 1000.0);
    }

    public Ph(double ph) {
        // The cast truncates toward zero, so 7.2509 is kept as 7250.
        milliph = (int) (ph * 1000);
    }


    public int getMilliPh() {
        return milliph;
    }


    public double getPh() {
        return 1d * milliph / 1000;
    }

    @Override
    public String toString() {
        return getMilliPh() + " mPh";
    }
}
