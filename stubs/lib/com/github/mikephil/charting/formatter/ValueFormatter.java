/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: turns an axis or point
 * value into the text the chart draws.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
