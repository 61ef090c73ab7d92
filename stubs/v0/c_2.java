// Stand-in for MPAndroidChart (a chart renderer served by no registry here), under the short name the
// project calls: the listener a chart calls with its gestures.
package v0;

import android.view.MotionEvent;

public interface c_2 {
    /** Long press. */
    void a(MotionEvent me);

    /** Scale. */
    void b(MotionEvent me, float scaleX, float scaleY);

    /** Translate. */
    void c(MotionEvent me, float dX, float dY);

    /** Gesture start. */
    void d(MotionEvent me, b_2.a_2 lastPerformedGesture);

    /** Gesture end. */
    void e(MotionEvent me, b_2.a_2 lastPerformedGesture);

    /** Fling. */
    void f(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    /** Single tap. */
    void g(MotionEvent me);

    /** Double tap. */
    void h(MotionEvent me);
}
