/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: one row of the legend, a
 * data set's label and colour.
 */
package com.github.mikephil.charting.components;

public class LegendEntry {
    public String label;
    public int formColor;

    public LegendEntry(String label, int formColor) {
        this.label = label;
        this.formColor = formColor;
    }
}
