/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: a horizontal line at a
 * value of a y axis (thresholds, targets), with its label at one of its ends, above or below it.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.utils.Utils;

public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    private final float mLimit;
    private final String mLabel;
    private float mLineWidth = Utils.convertDpToPixel(2f);
    private int mLineColor = Color.RED;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        mLineWidth = Utils.convertDpToPixel(width);
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        mLabelPosition = position;
    }

    /** Draws the line across content at pixel y, and its label. */
    public void draw(Canvas canvas, Paint paint, RectF content, float y) {
        paint.setColor(mLineColor);
        paint.setStrokeWidth(mLineWidth);
        canvas.drawLine(content.left, y, content.right, y, paint);
        if (mLabel == null || mLabel.isEmpty()) {
            return;
        }
        boolean left = mLabelPosition == LimitLabelPosition.LEFT_TOP || mLabelPosition == LimitLabelPosition.LEFT_BOTTOM;
        boolean top = mLabelPosition == LimitLabelPosition.LEFT_TOP || mLabelPosition == LimitLabelPosition.RIGHT_TOP;
        float pad = Utils.convertDpToPixel(4f);
        applyTextStyle(paint);
        paint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float baseline = top ? y - mLineWidth / 2 - pad : y + mLineWidth / 2 + pad + mTextSize;
        canvas.drawText(mLabel, left ? content.left + pad : content.right - pad, baseline, paint);
    }
}
