package app.chart.platform

import android.view.MotionEvent

/**
 * Forwards each chart gesture event to an optional lambda; a lambda left null makes that event do
 * nothing.
 */
class ChartGestureListener(
    private val gestureStartHandler: ((me: MotionEvent?, lastPerformedGesture: v0.b_2.a_2?) -> Unit)? = null,
    private val gestureEndHandler: ((me: MotionEvent?, lastPerformedGesture: v0.b_2.a_2?) -> Unit)? = null,
    private val onChartDoubleTapped: ((me: MotionEvent?) -> Unit)? = null,
    private val longPressHandler: ((me: MotionEvent?) -> Unit)? = null,
    private val onChartSingleTapped: ((me: MotionEvent?) -> Unit)? = null,
    private val onChartFling: ((me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) -> Unit)? = null,
    private val onChartScale: ((me: MotionEvent?, scaleX: Float, scaleY: Float) -> Unit)? = null,
    private val onChartTranslate: ((me: MotionEvent?, dX: Float, dY: Float) -> Unit)? = null
) : v0.c_2 {
    override fun a(me: MotionEvent?) {
        longPressHandler?.invoke(me)
    }

    override fun b(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        onChartScale?.invoke(me, scaleX, scaleY)
    }

    override fun c(me: MotionEvent?, dX: Float, dY: Float) {
        onChartTranslate?.invoke(me, dX, dY)
    }

    override fun d(me: MotionEvent?, lastPerformedGesture: v0.b_2.a_2?) {
        gestureStartHandler?.invoke(me, lastPerformedGesture)
    }

    override fun e(me: MotionEvent?, lastPerformedGesture: v0.b_2.a_2?) {
        gestureEndHandler?.invoke(me, lastPerformedGesture)
    }

    override fun f(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
        onChartFling?.invoke(me1, me2, velocityX, velocityY)
    }

    override fun g(me: MotionEvent?) {
        onChartSingleTapped?.invoke(me)
    }

    override fun h(me: MotionEvent?) {
        onChartDoubleTapped?.invoke(me)
    }

    companion object {
        fun createHighlightOnPress(chart: com.github.mikephil.charting.charts.c_2<*>): (MotionEvent?, v0.b_2.a_2?) -> Unit {
            return { me, _ ->
                if (me != null && me.actionMasked == MotionEvent.ACTION_DOWN) {
                    val touchPoint = chart.m(me.x, me.y)
                    chart.p(touchPoint, false)
                }
            }
        }

        fun createHighlightClearer(chart: com.github.mikephil.charting.charts.c_2<*>): (MotionEvent?, v0.b_2.a_2?) -> Unit {
            // Ignores both arguments and acts on every gesture end.
            return { _, _ ->
                chart.o(null)
            }
        }
    }
}
