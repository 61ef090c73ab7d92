/*
 * Adapts the chart library's gesture callback interface to optional lambdas: each overridden
 * callback passes its arguments to the matching constructor lambda and does nothing when that
 * lambda is null. The companion builds two handlers that ChartPlatformView passes as the start and
 * end lambdas, so a press highlights the entry under the finger and ending the gesture removes
 * every highlight.
 */
package app.chart.platform

import android.view.MotionEvent
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * Lambdas are positional in this order: gesture start, gesture end, double tap, long press, single
 * tap, fling, scale, translate; ChartPlatformView passes only the first two.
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
    override fun onChartLongPressed(me: MotionEvent?) {
        longPressHandler?.invoke(me)
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        onChartScale?.invoke(me, scaleX, scaleY)
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        onChartTranslate?.invoke(me, dX, dY)
    }

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        gestureStartHandler?.invoke(me, lastPerformedGesture)
    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        gestureEndHandler?.invoke(me, lastPerformedGesture)
    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
        onChartFling?.invoke(me1, me2, velocityX, velocityY)
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
        onChartSingleTapped?.invoke(me)
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
        onChartDoubleTapped?.invoke(me)
    }

    companion object {
        fun createHighlightOnPress(chart: BarLineChartBase<*>): (MotionEvent?, ChartTouchListener.ChartGesture?) -> Unit {
            // Only a non-null ACTION_DOWN event selects a value; any other event passed to the
            // start callback changes nothing.
            return { me, _ ->
                if (me != null && me.actionMasked == MotionEvent.ACTION_DOWN) {
                    val touchPoint = chart.getHighlightByTouchPoint(me.x, me.y)
                    // The touch point is mapped to the highlight of the nearest entry, and false
                    // keeps the library from notifying its value-selected listener.
                    chart.highlightValue(touchPoint, false)
                }
            }
        }

        fun createHighlightClearer(chart: BarLineChartBase<*>): (MotionEvent?, ChartTouchListener.ChartGesture?) -> Unit {
            // Both arguments are ignored; passing null clears every highlight on the chart.
            return { _, _ ->
                chart.highlightValues(null)
            }
        }
    }
}
