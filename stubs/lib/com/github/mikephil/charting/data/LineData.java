/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: the data sets a LineChart
 * shows, and their x range and y ranges per axis (an axis without data sets follows the other).
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> mDataSets;
    private float mXMin;
    private float mXMax;
    private float[] mLeftRange;
    private float[] mRightRange;

    public LineData(LineDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    /** Entries of all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** Removes every data set. */
    public void clearValues() {
        mDataSets.clear();
        notifyDataChanged();
    }

    /** Recalculates the ranges from the data sets (after they changed). */
    public void notifyDataChanged() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (LineDataSet set : mDataSets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            range[0] = Math.min(range[0], set.getYMin());
            range[1] = Math.max(range[1], set.getYMax());
        }
        if (mXMin > mXMax) {
            mXMin = 0f;
            mXMax = 0f;
            left = new float[]{0f, 0f};
        }
        mLeftRange = left[0] <= left[1] ? left : right;
        mRightRange = right[0] <= right[1] ? right : left;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        return (axis == YAxis.AxisDependency.LEFT ? mLeftRange : mRightRange)[0];
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return (axis == YAxis.AxisDependency.LEFT ? mLeftRange : mRightRange)[1];
    }
}
