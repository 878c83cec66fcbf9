/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: a View that draws each
 * LineDataSet as a line in its colour against the x axis and its y axis (left or right), with grid,
 * labels (through the axes' formatters), limit lines and the selected point. The content area is
 * the view less the room the labels need; zoom and drag show a part of the ranges (see
 * ViewPortHandler); touches go to ChartTouchListener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends Chart {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ChartTouchListener mTouchListener;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;

    public LineChart(Context context) {
        super(context);
        mTouchListener = new ChartTouchListener(this);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchListener = new ChartTouchListener(this);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    private YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    /** Pinch zoom on both axes. */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    /** Zooms in by scaleX, scaleY around pixel x, y. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, scaleY, x, y);
        invalidate();
    }

    /** Shows the whole ranges: no zoom, no drag. */
    public void fitScreen() {
        mViewPortHandler.fitScreen();
        invalidate();
    }

    public void resetZoom() {
        fitScreen();
    }

    /** The content area follows the labels' room again (it is worked out on each draw). */
    public void resetViewPortOffsets() {
        invalidate();
    }

    /** Centres the shown part of the ranges on xValue and yValue of the given axis. */
    public void centerViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        if (mData == null) {
            return;
        }
        calculateAxes();
        YAxis yAxis = getAxis(axis);
        mViewPortHandler.centerTo((xValue - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum),
                (yValue - yAxis.mAxisMinimum) / (yAxis.mAxisMaximum - yAxis.mAxisMinimum));
        invalidate();
    }

    /** Pixel of the point x, y on the given axis, as last drawn. */
    public PointF getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        return new PointF(mXAxis.toPx(x, mViewPortHandler), getAxis(axis).toPx(y, mViewPortHandler));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mData != null && mTouchListener.onTouch(this, event);
    }

    /** Selects the point nearest to the touch at x, y (nearest in x first). */
    public void highlightTouch(float x, float y) {
        Highlight best = null;
        Entry bestEntry = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; mData != null && i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            YAxis axis = getAxis(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float px = mXAxis.toPx(e.getX(), mViewPortHandler);
                float py = axis.toPx(e.getY(), mViewPortHandler);
                float dx = Math.abs(px - x);
                float dy = Math.abs(py - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), px, py, i);
                    bestEntry = e;
                }
            }
        }
        performHighlight(best, bestEntry);
    }

    private void calculateAxes() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateAxes();
        float pad = Utils.convertDpToPixel(8f);
        float labelsHeight = mXAxis.getRequiredHeight(mPaint);
        boolean labelsBelow = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mViewPortHandler.setContentRect(pad + mAxisLeft.getRequiredWidth(mPaint, mViewPortHandler),
                pad + (labelsBelow ? 0f : labelsHeight),
                getWidth() - pad - mAxisRight.getRequiredWidth(mPaint, mViewPortHandler),
                getHeight() - pad - (labelsBelow ? labelsHeight : 0f));
        RectF content = mViewPortHandler.getContentRect();

        mXAxis.render(canvas, mPaint, mViewPortHandler);
        mAxisLeft.render(canvas, mPaint, mViewPortHandler, true);
        mAxisRight.render(canvas, mPaint, mViewPortHandler, false);

        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        mAxisLeft.renderLimitLines(canvas, mPaint, mViewPortHandler);
        mAxisRight.renderLimitLines(canvas, mPaint, mViewPortHandler);
        if (mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                if (h.getDataSetIndex() < mData.getDataSetCount()) {
                    LineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
                    PointF point = getPixelForValues(h.getX(), h.getY(), set.getAxisDependency());
                    set.drawHighlight(canvas, mPaint, content, point.x, point.y);
                    h.setDraw(point.x, point.y);
                }
            }
        }
        canvas.restore();
    }

    /** Draws the data sets inside the content area (the canvas is clipped to it). */
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            YAxis axis = getAxis(set.getAxisDependency());
            float[] points = new float[set.getEntryCount() * 2];
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                points[2 * j] = mXAxis.toPx(e.getX(), mViewPortHandler);
                points[2 * j + 1] = axis.toPx(e.getY(), mViewPortHandler);
            }
            set.draw(canvas, mPaint, points, mViewPortHandler.getContentRect().bottom);
        }
    }
}
