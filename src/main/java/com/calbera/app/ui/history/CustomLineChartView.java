package com.calbera.app.ui.history;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * History line chart that can shade vertical areas (filtration off) behind its lines. Area bounds
 * are x values, seconds into the selected day; an area without a start begins at the left edge of
 * the chart and one without an end runs to its right edge.
 */
public class CustomLineChartView extends LineChart {
    // Translucent grey, so the grid and the lines stay readable through the bands
    private static final int AREA_COLOR = 0x40A0A0A0;

    /**
     * Whether the areas are shaded; the filtration button of the header toggles it.
     */
    public boolean drawVerticalAreas = true;
    public List<VerticalChartArea> areas = new ArrayList<>();

    private final Paint areaPaint = new Paint();

    public CustomLineChartView(Context context) {
        super(context);
        areaPaint.setColor(AREA_COLOR);
    }

    public CustomLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        areaPaint.setColor(AREA_COLOR);
    }

    @Override
    protected void drawData(Canvas canvas) {
        // The canvas is clipped to the content area, so bands reaching past the shown range are cut.
        if (drawVerticalAreas && areas != null) {
            RectF content = getViewPortHandler().getContentRect();
            for (VerticalChartArea area : areas) {
                float start = area.getXStart() == null ? content.left : getPixelForValues(area.getXStart(), 0f, YAxis.AxisDependency.LEFT).x;
                float end = area.getXEnd() == null ? content.right : getPixelForValues(area.getXEnd(), 0f, YAxis.AxisDependency.LEFT).x;
                canvas.drawRect(start, content.top, end, content.bottom, areaPaint);
            }
        }
        super.drawData(canvas);
    }
}
