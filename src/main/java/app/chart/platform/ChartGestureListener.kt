package app.chart.platform

import android.view.MotionEvent
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * Forwards each chart gesture event to an optional lambda; a lambda left null makes that event do
 * nothing.
 */
class ChartGestureListener(
    private val gestureStartHandler: ((me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) -> Unit)? = null,
    private val gestureEndHandler: ((me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) -> Unit)? = null,
    private val onChartDoubleTapped: ((me: MotionEvent?) -> Unit)? = null,
    private val longPressHandler: ((me: MotionEvent?) -> Unit)? = null,
    private val onChartSingleTapped: ((me: MotionEvent?) -> Unit)? = null,
    private val onChartFling: ((me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) -> Unit)? = null,
    private val onChartScale: ((me: MotionEvent?, scaleX: Float, scaleY: Float) -> Unit)? = null,
    private val onChartTranslate: ((me: MotionEvent?, dX: Float, dY: Float) -> Unit)? = null
) : OnChartGestureListener {
    override fun a(me: MotionEvent?) {
        longPressHandler?.invoke(me)
    }

    override fun b(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        onChartScale?.invoke(me, scaleX, scaleY)
    }

    override fun c(me: MotionEvent?, dX: Float, dY: Float) {
        onChartTranslate?.invoke(me, dX, dY)
    }

    override fun d(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        gestureStartHandler?.invoke(me, lastPerformedGesture)
    }

    override fun e(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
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
        fun createHighlightOnPress(chart: BarLineChartBase<*>): (MotionEvent?, ChartTouchListener.ChartGesture?) -> Unit {
            return { me, _ ->
                if (me != null && me.actionMasked == MotionEvent.ACTION_DOWN) {
                    val touchPoint = chart.m(me.x, me.y)
                    chart.p(touchPoint, false)
                }
            }
        }

        fun createHighlightClearer(chart: BarLineChartBase<*>): (MotionEvent?, ChartTouchListener.ChartGesture?) -> Unit {
            // Ignores both arguments and acts on every gesture end.
            return { _, _ ->
                chart.o(null)
            }
        }
    }
}
