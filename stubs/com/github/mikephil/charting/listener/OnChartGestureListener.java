// Stand-in for MPAndroidChart (a chart renderer served by no registry here): the listener a chart calls with its gestures.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {
    /** Long press. */
    void a(MotionEvent me);

    /** Scale. */
    void b(MotionEvent me, float scaleX, float scaleY);

    /** Translate. */
    void c(MotionEvent me, float dX, float dY);

    /** Gesture start. */
    void d(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    /** Gesture end. */
    void e(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    /** Fling. */
    void f(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    /** Single tap. */
    void g(MotionEvent me);

    /** Double tap. */
    void h(MotionEvent me);
}
