/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: the chart's content area
 * in pixels and the part of the axis ranges shown in it (fractions 0..1 on each axis; all of it
 * until zoomed). Zooming, dragging and centring move that window, never past the ranges.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private static final float MIN_SPAN = 0.001f;

    private final RectF mContentRect = new RectF();
    private float mLeft = 0f;
    private float mRight = 1f;
    private float mBottom = 0f;
    private float mTop = 1f;

    public void setContentRect(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    /** Shown part of the x range: {from, to} as fractions. */
    public float[] getVisibleX() {
        return new float[]{mLeft, mRight};
    }

    /** Shown part of the y ranges: {from, to} as fractions. */
    public float[] getVisibleY() {
        return new float[]{mBottom, mTop};
    }

    public float fractionToPxX(float fraction) {
        return mContentRect.left + (fraction - mLeft) / (mRight - mLeft) * mContentRect.width();
    }

    public float fractionToPxY(float fraction) {
        return mContentRect.bottom - (fraction - mBottom) / (mTop - mBottom) * mContentRect.height();
    }

    /** Zooms in by scaleX, scaleY (below 1 zooms out), keeping the point under pixel x, y in place. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float fx = mContentRect.width() > 0 ? mLeft + (x - mContentRect.left) / mContentRect.width() * (mRight - mLeft) : (mLeft + mRight) / 2;
        float fy = mContentRect.height() > 0 ? mBottom + (mContentRect.bottom - y) / mContentRect.height() * (mTop - mBottom) : (mBottom + mTop) / 2;
        float[] xs = scale(mLeft, mRight, fx, scaleX);
        float[] ys = scale(mBottom, mTop, fy, scaleY);
        mLeft = xs[0];
        mRight = xs[1];
        mBottom = ys[0];
        mTop = ys[1];
    }

    /** Moves the content by dx, dy pixels; false when it is already at the edge (or not zoomed). */
    public boolean translate(float dx, float dy) {
        if (mContentRect.isEmpty()) {
            return false;
        }
        float[] xs = clamp(mLeft - dx / mContentRect.width() * (mRight - mLeft), mRight - mLeft);
        float[] ys = clamp(mBottom + dy / mContentRect.height() * (mTop - mBottom), mTop - mBottom);
        boolean moved = xs[0] != mLeft || ys[0] != mBottom;
        mLeft = xs[0];
        mRight = xs[1];
        mBottom = ys[0];
        mTop = ys[1];
        return moved;
    }

    /** Centres the window on the given fractions of the ranges. */
    public void centerTo(float fractionX, float fractionY) {
        float[] xs = clamp(fractionX - (mRight - mLeft) / 2, mRight - mLeft);
        float[] ys = clamp(fractionY - (mTop - mBottom) / 2, mTop - mBottom);
        mLeft = xs[0];
        mRight = xs[1];
        mBottom = ys[0];
        mTop = ys[1];
    }

    /** Shows the whole ranges again. */
    public void fitScreen() {
        mLeft = 0f;
        mRight = 1f;
        mBottom = 0f;
        mTop = 1f;
    }

    private static float[] scale(float from, float to, float fixed, float factor) {
        float span = Math.max(MIN_SPAN, Math.min(1f, (to - from) / factor));
        return clamp(fixed - (fixed - from) * span / (to - from), span);
    }

    private static float[] clamp(float from, float span) {
        float start = Math.max(0f, Math.min(1f - span, from));
        return new float[]{start, start + span};
    }
}
