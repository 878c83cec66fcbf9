/*
 * Swaps a chart's legend renderer, through reflection, for one that draws no colour form for
 * legend entries whose label is null. apply is the entry point and searches the chart's class
 * hierarchy for the renderer field before replacing it.
 */
package com.calbera.app.ui.history.models;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.reflect.Field;

// LegendRenderer which ignores entries with null label
public class CalberaLegendRenderer extends LegendRenderer {
    public CalberaLegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler, legend);
    }

    @Override
    protected void drawForm(Canvas c, float x, float y, LegendEntry entry, Legend legend) {
        // Entries with a null label return before the base renderer runs, so no form is drawn for
        // them.
        if (entry.label == null) return;
        super.drawForm(c, x, y, entry, legend);
    }

    public static void apply(Chart chart) {
        try {
            // The field may be declared on a superclass of the chart's runtime class, so getField
            // walks up the hierarchy.
            Field mLegendRenderer = getField(chart.getClass(), "mLegendRenderer");
            mLegendRenderer.setAccessible(true);
            mLegendRenderer.set(chart, new CalberaLegendRenderer(chart.getViewPortHandler(), chart.getLegend()));
        } catch (Exception e) {
            // Any failure, such as the field not being found, is only printed, and the chart keeps
            // its current renderer.
            e.printStackTrace();
        }
    }

    /**
     * Looks in the given class first, then recurses into each superclass; once a class with no
     * superclass is reached, its NoSuchFieldException is rethrown to the caller.
     */
    private static Field getField(Class clazz, String fieldName) throws NoSuchFieldException {
        try {
            return clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            Class superClass = clazz.getSuperclass();
            if (superClass == null) {
                throw e;
            } else {
                return getField(superClass, fieldName);
            }
        }
    }
}
