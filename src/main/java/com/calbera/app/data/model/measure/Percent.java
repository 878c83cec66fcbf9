/*
 * Wraps a whole-number percentage that cannot change after construction.
 */
package com.calbera.app.data.model.measure;

public class Percent {

    private final int percent;

    public Percent(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }

    @Override
    public String toString() {
        // 42 prints as "42 %", with a space before the sign.
        return percent + " %";
    }
}
