/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: the base View of a chart:
 * its data, selection (with the value-selected listener), gesture listener, legend, description,
 * and the text shown while it has no data.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart extends View {
    protected LineData mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Legend mLegend = new Legend();
    protected LegendRenderer mLegendRenderer = new LegendRenderer(mViewPortHandler, mLegend);
    protected Description mDescription = new Description();
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.DKGRAY;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return mData;
    }

    /** Shows data (clearing the selection). */
    public void setData(LineData data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    /** Drops the data: the no-data text shows. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /** Removes the data sets from the data. */
    public void clearValues() {
        if (mData != null) {
            mData.clearValues();
        }
        invalidate();
    }

    /** Redraws from the data after it changed; ranges and labels are worked out while drawing. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setDescription(Description description) {
        mDescription = description;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    /** The selected points, or null when nothing is selected. */
    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /**
     * Selects entry e at h and tells the listener; selecting nothing, or the point already
     * selected, clears the selection.
     */
    protected void performHighlight(Highlight h, Entry e) {
        Highlight last = mIndicesToHighlight == null ? null : mIndicesToHighlight[0];
        if (h == null || (last != null && last.getX() == h.getX() && last.getY() == h.getY()
                && last.getDataSetIndex() == h.getDataSetIndex())) {
            mIndicesToHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mIndicesToHighlight = new Highlight[]{h};
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    /** Draws the axes, data, limit lines and selection; mData is not null. */
    protected abstract void drawChart(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mNoDataTextColor);
                mPaint.setTextSize(Utils.convertDpToPixel(12f));
                mPaint.setTypeface(null);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        drawChart(canvas);
        if (mLegend.isEnabled()) {
            mLegendRenderer.computeLegend(mData);
            mLegendRenderer.renderLegend(canvas);
        }
        if (mDescription != null && mDescription.isEnabled() && !mDescription.getText().isEmpty()) {
            RectF content = mViewPortHandler.getContentRect();
            mDescription.applyTextStyle(mPaint);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            float pad = Utils.convertDpToPixel(4f);
            canvas.drawText(mDescription.getText(), content.right - pad, content.bottom - pad, mPaint);
        }
    }
}
