/*
 * Stand-in for MPAndroidChart (a chart renderer), written for this app: the touch handling of a
 * LineChart. A tap selects the nearest point (or clears the selection), a drag moves a zoomed
 * chart, a pinch or a double tap zooms where enabled; the chart's OnChartGestureListener hears each
 * gesture.
 */
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;

public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    /**
     * The enum lacks the X_ZOOM, Y_ZOOM and ROTATE values of the library's enum.
     */
    public enum ChartGesture {
        NONE, DRAG, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private static final float DOUBLE_TAP_ZOOM = 1.4f;

    private final LineChart mChart;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private MotionEvent mCurrentEvent;

    public ChartTouchListener(LineChart chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
        mScaleDetector = new ScaleGestureDetector(chart.getContext(), this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        mCurrentEvent = event;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartGesture.NONE;
            if (listener != null) {
                listener.onChartGestureStart(event, mLastGesture);
            }
        }
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null) {
            listener.onChartGestureEnd(event, mLastGesture);
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        // Here the chart highlights before the listener hears the tap, while the library tells the
        // listener first.
        mChart.highlightTouch(e.getX(), e.getY());
        if (mChart.getOnChartGestureListener() != null) {
            mChart.getOnChartGestureListener().onChartSingleTapped(e);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartDoubleTapped(e);
        }
        // Unlike the library, this stub does not skip the zoom when the chart has no entries.
        if (mChart.isDoubleTapToZoomEnabled()) {
            float scaleX = mChart.isScaleXEnabled() ? DOUBLE_TAP_ZOOM : 1f;
            float scaleY = mChart.isScaleYEnabled() ? DOUBLE_TAP_ZOOM : 1f;
            mChart.zoom(scaleX, scaleY, e.getX(), e.getY());
            if (listener != null) {
                listener.onChartScale(e, scaleX, scaleY);
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        if (mChart.getOnChartGestureListener() != null) {
            mChart.getOnChartGestureListener().onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only the listener hears a fling here, while the library also keeps the content sliding
        // after it when drag deceleration is on.
        mLastGesture = ChartGesture.FLING;
        if (mChart.getOnChartGestureListener() != null) {
            mChart.getOnChartGestureListener().onChartFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mChart.getViewPortHandler().translate(-distanceX, -distanceY)) {
            mLastGesture = ChartGesture.DRAG;
            mChart.invalidate();
            if (mChart.getOnChartGestureListener() != null) {
                mChart.getOnChartGestureListener().onChartTranslate(e2, -distanceX, -distanceY);
            }
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleX = mChart.isScaleXEnabled() ? detector.getScaleFactor() : 1f;
        float scaleY = mChart.isScaleYEnabled() ? detector.getScaleFactor() : 1f;
        if (scaleX != 1f || scaleY != 1f) {
            mLastGesture = ChartGesture.PINCH_ZOOM;
            mChart.zoom(scaleX, scaleY, detector.getFocusX(), detector.getFocusY());
            if (mChart.getOnChartGestureListener() != null) {
                mChart.getOnChartGestureListener().onChartScale(mCurrentEvent, scaleX, scaleY);
            }
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
