/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: the points of one line
 * (kept in x order by addEntryOrdered), their range, and how the line is drawn: colour, width,
 * straight or horizontal-bezier segments, circles on the points, optional fill and value texts,
 * the highlight cross, and the y axis it is drawn against.
 */
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    private final List<Entry> mEntries;
    private final String mLabel;
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;
    private int mColor = Color.rgb(64, 128, 255);
    private float mLineWidth = Utils.convertDpToPixel(1f);
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mHighlightLineWidth = Utils.convertDpToPixel(0.5f);
    private int mCircleColor = Color.rgb(64, 128, 255);
    private float mCircleRadius = Utils.convertDpToPixel(4f);
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled;
    private boolean mDrawValues = true;
    private Mode mMode = Mode.LINEAR;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private ValueFormatter mValueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
        calcMinMax();
    }

    public String getLabel() {
        return mLabel;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public void clear() {
        mEntries.clear();
        calcMinMax();
    }

    /** Inserts e after the entries whose x is not above its own. */
    public void addEntryOrdered(Entry e) {
        int index = mEntries.size();
        while (index > 0 && mEntries.get(index - 1).getX() > e.getX()) {
            index--;
        }
        mEntries.add(index, e);
        include(e);
    }

    /** Recalculates the range after the entries were changed. */
    public void notifyDataSetChanged() {
        calcMinMax();
    }

    private void calcMinMax() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (Entry e : mEntries) {
            include(e);
        }
    }

    private void include(Entry e) {
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, e.getY());
        mYMax = Math.max(mYMax, e.getY());
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        mLineWidth = Utils.convertDpToPixel(width);
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    /** Width in dp. */
    public void setHighlightLineWidth(float width) {
        mHighlightLineWidth = Utils.convertDpToPixel(width);
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    /** Radius in dp. */
    public void setCircleRadius(float radius) {
        mCircleRadius = Utils.convertDpToPixel(radius);
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        mDrawFilled = enabled;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    /**
     * Curve strength of the cubic mode. Linear and horizontal-bezier lines (the modes here) do not
     * depend on it.
     */
    public void setCubicIntensity(float intensity) {
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /** Formats the value texts drawn above the points. */
    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * Draws the line through points (x0, y0, x1, y1, ... in pixels, one pair per entry), with the
     * fill down to fillBottom, the circles and the value texts.
     */
    public void draw(Canvas canvas, Paint paint, float[] points, float fillBottom) {
        if (points.length == 0) {
            return;
        }
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            if (mMode == Mode.HORIZONTAL_BEZIER) {
                float middle = (points[i - 2] + points[i]) / 2;
                path.cubicTo(middle, points[i - 1], middle, points[i + 1], points[i], points[i + 1]);
            } else {
                path.lineTo(points[i], points[i + 1]);
            }
        }
        if (mDrawFilled) {
            Path fill = new Path(path);
            fill.lineTo(points[points.length - 2], fillBottom);
            fill.lineTo(points[0], fillBottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mColor);
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mColor);
        paint.setStrokeWidth(mLineWidth);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Utils.convertDpToPixel(9f));
        ValueFormatter formatter = mValueFormatter != null ? mValueFormatter : new DefaultAxisValueFormatter(1);
        for (int i = 0; i < points.length; i += 2) {
            paint.setColor(mCircleColor);
            canvas.drawCircle(points[i], points[i + 1], mCircleRadius, paint);
            if (mDrawCircleHole) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(points[i], points[i + 1], mCircleRadius / 2, paint);
            }
            if (mDrawValues) {
                paint.setColor(Color.BLACK);
                canvas.drawText(formatter.getFormattedValue(mEntries.get(i / 2).getY()), points[i], points[i + 1] - mCircleRadius - 4, paint);
            }
        }
    }

    /** Draws the highlight cross through pixel x, y across content. */
    public void drawHighlight(Canvas canvas, Paint paint, RectF content, float x, float y) {
        paint.setColor(mHighLightColor);
        paint.setStrokeWidth(mHighlightLineWidth);
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        canvas.drawLine(content.left, y, content.right, y, paint);
    }
}
