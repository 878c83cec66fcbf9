/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: builds the legend from the
 * data sets (label and colour) and draws it, when enabled, in a row at the bottom left of the
 * content area: a coloured square (drawForm) then the label, for each entry.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class LegendRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final Legend mLegend;
    protected final Paint mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        mViewPortHandler = viewPortHandler;
        mLegend = legend;
    }

    public void computeLegend(LineData data) {
        List<LegendEntry> entries = new ArrayList<>();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            entries.add(new LegendEntry(data.getDataSetByIndex(i).getLabel(), data.getDataSetByIndex(i).getColor()));
        }
        mLegend.setEntries(entries);
    }

    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float pad = Utils.convertDpToPixel(4f);
        float formSize = mLegend.getFormSize();
        float x = content.left + pad;
        float baseline = content.bottom - pad;
        mLegend.applyTextStyle(mLegendLabelPaint);
        mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
        for (LegendEntry entry : mLegend.getEntries()) {
            drawForm(c, x, baseline - formSize, entry, mLegend);
            x += formSize + pad;
            if (entry.label != null) {
                c.drawText(entry.label, x, baseline, mLegendLabelPaint);
                x += mLegendLabelPaint.measureText(entry.label) + 2 * pad;
            }
        }
    }

    /** Draws the entry's coloured square with its top left corner at x, y. */
    protected void drawForm(Canvas c, float x, float y, LegendEntry entry, Legend legend) {
        mLegendFormPaint.setColor(entry.formColor);
        c.drawRect(x, y, x + legend.getFormSize(), y + legend.getFormSize(), mLegendFormPaint);
    }
}
