/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: a vertical axis (left or
 * right). Its range gets spaceTop / spaceBottom percent of room around the data unless set; it draws
 * its grid lines, axis line, labels and limit lines.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

    /** The axis a data set is drawn against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private float mSpaceTop = 10f;
    private float mSpaceBottom = 10f;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    /** Room above the highest value, in percent of the data's range. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public void addLimitLine(LimitLine limitLine) {
        mLimitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        super.calculate(dataMin - range * mSpaceBottom / 100f, dataMax + range * mSpaceTop / 100f);
    }

    public float toPx(float y, ViewPortHandler viewPort) {
        return viewPort.fractionToPxY(fraction(y));
    }

    private float[] visibleLabels(ViewPortHandler viewPort) {
        float[] visible = viewPort.getVisibleY();
        float range = mAxisMaximum - mAxisMinimum;
        return computeLabels(mAxisMinimum + visible[0] * range, mAxisMinimum + visible[1] * range);
    }

    /** Room the labels take beside the content area. */
    public float getRequiredWidth(Paint paint, ViewPortHandler viewPort) {
        if (!mEnabled) {
            return 0f;
        }
        applyTextStyle(paint);
        float width = 0f;
        for (float value : visibleLabels(viewPort)) {
            width = Math.max(width, paint.measureText(format(value)));
        }
        return width + Utils.convertDpToPixel(6f);
    }

    public void render(Canvas canvas, Paint paint, ViewPortHandler viewPort, boolean leftSide) {
        if (!mEnabled) {
            return;
        }
        RectF content = viewPort.getContentRect();
        float pad = Utils.convertDpToPixel(4f);
        for (float value : visibleLabels(viewPort)) {
            float y = toPx(value, viewPort);
            if (y < content.top - 1 || y > content.bottom + 1) {
                continue;
            }
            if (mDrawGridLines) {
                paint.setColor(mGridColor);
                paint.setStrokeWidth(mLineWidth);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            applyTextStyle(paint);
            paint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(format(value), leftSide ? content.left - pad : content.right + pad, y + mTextSize / 3, paint);
        }
        paint.setColor(mAxisLineColor);
        paint.setStrokeWidth(mLineWidth);
        float x = leftSide ? content.left : content.right;
        canvas.drawLine(x, content.top, x, content.bottom, paint);
    }

    /** Draws the limit lines that fall in the shown part of the range. */
    public void renderLimitLines(Canvas canvas, Paint paint, ViewPortHandler viewPort) {
        RectF content = viewPort.getContentRect();
        for (LimitLine limitLine : mLimitLines) {
            float y = toPx(limitLine.getLimit(), viewPort);
            if (y >= content.top && y <= content.bottom) {
                limitLine.draw(canvas, paint, content, y);
            }
        }
    }
}
