/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: the legend, one entry per
 * data set, drawn by the chart's LegendRenderer when enabled.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class Legend extends ComponentBase {
    private LegendEntry[] mEntries = new LegendEntry[0];
    private final float mFormSize = Utils.convertDpToPixel(8f);

    public LegendEntry[] getEntries() {
        return mEntries;
    }

    public void setEntries(List<LegendEntry> entries) {
        mEntries = entries.toArray(new LegendEntry[0]);
    }

    /** Side of the coloured square of an entry, in pixels. */
    public float getFormSize() {
        return mFormSize;
    }
}
