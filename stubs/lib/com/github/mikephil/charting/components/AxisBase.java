/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: what both axes share: the
 * range (from the data unless set), label placement (evenly spaced when forced, else round steps no
 * finer than the granularity), label formatting, grid and axis line colours.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

public abstract class AxisBase extends ComponentBase {
    /** The range of the axis, as last calculated. */
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    /** Decimals of the default labels, set by each label calculation. */
    public int mDecimals;

    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected int mGridColor = Color.GRAY;
    protected int mAxisLineColor = Color.GRAY;
    protected float mLineWidth = Utils.convertDpToPixel(1f);
    protected boolean mDrawGridLines = true;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected ValueFormatter mAxisValueFormatter;

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /** The minimum follows the data again. */
    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    /** force: exactly count labels, evenly spread from the first to the last value shown. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    /** Smallest step between two labels; turns the granularity on. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    /** null goes back to the default labels (mDecimals decimals). */
    public void setValueFormatter(ValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /** Sets the range from the data's, where the app did not set it. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (max - min == 0f) {
            max += 1f;
            min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /** The fraction of the range where value lies. */
    protected float fraction(float value) {
        return (value - mAxisMinimum) / (mAxisMaximum - mAxisMinimum);
    }

    /** Label values between from and to (the part of the range shown). */
    protected float[] computeLabels(float from, float to) {
        float range = to - from;
        if (!(range > 0f)) {
            return new float[0];
        }
        float interval;
        float[] values;
        if (mForceLabels && mLabelCount > 1) {
            interval = range / (mLabelCount - 1);
            values = new float[mLabelCount];
            for (int i = 0; i < values.length; i++) {
                values[i] = from + i * interval;
            }
        } else {
            float raw = range / Math.max(1, mLabelCount);
            float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
            float normal = raw / magnitude;
            interval = (normal > 5 ? 10 : normal > 2 ? 5 : normal > 1 ? 2 : 1) * magnitude;
            if (mGranularityEnabled && interval < mGranularity) {
                interval = mGranularity;
            }
            float first = (float) Math.ceil(from / interval) * interval;
            int count = Math.max(0, (int) Math.floor((to - first) / interval + 0.001f) + 1);
            values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = first + i * interval;
            }
        }
        mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        return values;
    }

    protected String format(float value) {
        ValueFormatter formatter = mAxisValueFormatter != null ? mAxisValueFormatter : new DefaultAxisValueFormatter(mDecimals);
        return formatter.getFormattedValue(value);
    }
}
