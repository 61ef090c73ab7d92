// Stand-in for MPAndroidChart (a chart renderer served by no registry here): the listener a chart
// calls with its gestures.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {
    /** Long press. */
    void onChartLongPressed(MotionEvent me);

    /** Scale. */
    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    /** Translate. */
    void onChartTranslate(MotionEvent me, float dX, float dY);

    /** Gesture start. */
    void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    /** Gesture end. */
    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    /** Fling. */
    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    /** Single tap. */
    void onChartSingleTapped(MotionEvent me);

    /** Double tap. */
    void onChartDoubleTapped(MotionEvent me);
}
