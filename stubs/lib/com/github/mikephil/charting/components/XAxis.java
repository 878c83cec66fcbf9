/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: the horizontal axis. It
 * draws its grid lines, its axis line and its labels (through the formatter) above or below the
 * content area.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        /**
         * Only two positions exist in this stub; MPAndroidChart's XAxisPosition also has
         * BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
         */
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    public float toPx(float x, ViewPortHandler viewPort) {
        return viewPort.fractionToPxX(fraction(x));
    }

    /** Room the labels take above or below the content area. */
    public float getRequiredHeight(Paint paint) {
        if (!mEnabled) {
            return 0f;
        }
        applyTextStyle(paint);
        return paint.getFontSpacing() + Utils.convertDpToPixel(4f);
    }

    /**
     * This stub's axis draws itself, whereas in MPAndroidChart the XAxis only holds settings and
     * XAxisRenderer does the drawing.
     */
    public void render(Canvas canvas, Paint paint, ViewPortHandler viewPort) {
        if (!mEnabled) {
            return;
        }
        RectF content = viewPort.getContentRect();
        float[] visible = viewPort.getVisibleX();
        float range = mAxisMaximum - mAxisMinimum;
        float[] values = computeLabels(mAxisMinimum + visible[0] * range, mAxisMinimum + visible[1] * range);
        boolean bottom = mPosition == XAxisPosition.BOTTOM;
        float pad = Utils.convertDpToPixel(4f);
        paint.setStrokeWidth(mLineWidth);
        for (float value : values) {
            float x = toPx(value, viewPort);
            if (mDrawGridLines) {
                paint.setColor(mGridColor);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            applyTextStyle(paint);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(format(value), x, bottom ? content.bottom + pad + mTextSize : content.top - pad, paint);
        }
        paint.setColor(mAxisLineColor);
        paint.setStrokeWidth(mLineWidth);
        float y = bottom ? content.bottom : content.top;
        canvas.drawLine(content.left, y, content.right, y, paint);
    }
}
