/*
 * Drives touches on line charts built by their registered factories. The chart helper builds three
 * fully filled rows for a view type and lays the view out at 1000 by 500 px. touch dispatches a
 * synthetic MotionEvent at a chosen x. Each test then reads the marker, the highlight or the
 * viewport scale. The pixel to row mapping spans the content width, so 500 px lands on row 1 and
 * 1000 px on row 2. The marker children are private fields, which child reads by reflection.
 */
package app.chart.platform

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.chart.format.LineChartMarkerView
import com.garsalio.newflash.R
import com.garsalio.newflashmobile.Dart
import com.garsalio.newflashmobile.MainActivity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Touches on line charts made by their registered factories, 1000 px wide over rows 0 to 2. */
@RunWith(RobolectricTestRunner::class)
class GesturesTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        activity = Dart.launch()
    }

    @Test
    fun pressShowsEachSeriesValueAtTheTouchedIndexInTheDashboardMarker() {
        val chart = chart("DashboardTimeChartView", "type" to "dashboardProduction")

        // 500 px is halfway across, so row 1 is touched. Its values there are 2000 and 1300, shown
        // as 2.0 and 1.3.
        touch(chart, MotionEvent.ACTION_DOWN, 500f)

        val root = (chart.marker as ChartMarkerView).findViewById<ViewGroup>(R.id.markerRoot)
        val labels = (0 until root.childCount).map { root.getChildAt(it) }
        assertEquals(listOf("2.0", "1.3"), labels.map { it.findViewById<TextView>(R.id.tvValue).text.toString() })
        // Each label's background carries its series colour, and -1 is Color.WHITE.
        assertEquals(listOf(activity.getColor(R.color.yellow_eni), -1), labels.map { (it.background as ColorDrawable).color })
    }

    @Test
    fun pressShowsTheDateAndEachSeriesValueInTheLineChartMarker() {
        val chart = chart("FullYearProdChartView")

        touch(chart, MotionEvent.ACTION_DOWN, 500f)

        val marker = chart.marker as LineChartMarkerView
        val date = child(marker, "dateMarker").findViewById<TextView>(R.id.tvDate)
        val root = child(marker, "datasetMarker").findViewById<ViewGroup>(R.id.markerRoot)
        // Row 1's date, 15 Mar plus one day, is shown here with the full year, unlike the x axis.
        assertEquals("16 Mar 2024", date.text.toString())
        assertEquals(listOf("2.0", "1.3"), (0 until root.childCount).map { (root.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun pressOnAChartPlacedRightOfItsScreenEdgeHighlightsTheTouchedIndex() {
        val chart = chart("FullYearCo2ChartView")
        val screen = FrameLayout(activity)
        // The chart sits 500 px right of the screen's left edge. The frame layout shifts the event
        // into the chart's own coordinates, so screen x 500 reaches the chart at its x 0, which is
        // row 0.
        screen.addView(chart.rootView, FrameLayout.LayoutParams(1000, 500).apply { leftMargin = 500 })
        // Measure and layout fix the chart's position and size. Without them, the offset and width
        // would both be zero.
        screen.measure(MeasureSpec.makeMeasureSpec(1500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1500, 500)

        touch(screen, MotionEvent.ACTION_DOWN, 500f)

        assertEquals(0f, chart.highlighted!![0].x)
    }

    @Test
    fun gestureEndClearsTheHighlight() {
        val chart = chart("FullYearCo2ChartView")
        // 1000 px is the right edge, so the touch lands on the last row, x 2.
        touch(chart, MotionEvent.ACTION_DOWN, 1000f)
        assertEquals(2f, chart.highlighted!![0].x)

        touch(chart, MotionEvent.ACTION_UP, 1000f)

        assertNull(chart.highlighted)
    }

    @Test
    fun doubleTapOrLongPressZoomsBackOut() {
        val dual = chart("CompareAnalysisProdChartView", "range" to "1Y")
        val plot = chart("PlotAnalisysProdChartView")
        // Both charts start zoomed to 3x, so a return to scale 1 can be seen.
        listOf(dual, plot).forEach { it.zoomToCenter(3f, 1f) }

        touch(dual, MotionEvent.ACTION_DOWN, 500f)
        // A down, an up 50 ms later and a down at 100 ms, all at the same spot, form a double tap
        // on dual.
        touch(dual, MotionEvent.ACTION_UP, 500f, 50)
        touch(dual, MotionEvent.ACTION_DOWN, 500f, 100)
        // plot gets a down with no up, which becomes a long press once the looper runs past the
        // long-press timeout.
        touch(plot, MotionEvent.ACTION_DOWN, 500f)
        // Idling for one second lets the main looper deliver the delayed long-press message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf(1f, 1f), listOf(dual, plot).map { it.viewPortHandler.scaleX })
    }

    /** Each series has a value in every row: 1000, 2000, 3000 and 1200, 1300, 1400. */
    private fun chart(type: String, vararg args: Pair<String, Any?>): LineChart {
        val keys = mapOf(
            "DashboardTimeChartView" to listOf("value", "rifValue"),
            "FullYearProdChartView" to listOf("valProd", "valBDGT"),
            "FullYearCo2ChartView" to listOf("valEmis", "valBMK"),
            "CompareAnalysisProdChartView" to listOf("val1", "val2"),
            "PlotAnalisysProdChartView" to listOf("valProd", "valBDG"),
        ).getValue(type)
        val rows = (0..2).map { mapOf("date" to 1_710_504_000_000.0 + it * 86_400_000.0, keys[0] to 1000.0 * (it + 1), keys[1] to 1200.0 + it * 100) }
        val view = Dart.createView(activity, type, mapOf("data" to ArrayList(rows), *args)).view
        // The exact 1000 by 500 measure and layout set the content width that the pixel to row
        // mapping divides by.
        view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 500)
        return view.findViewById(R.id.chart)
    }

    private fun touch(chart: View, action: Int, x: Float, afterMillis: Long = 0) {
        val now = SystemClock.uptimeMillis()
        // The event's time is afterMillis after its down time, so successive calls can space
        // events for the gesture detector. y 100 lies inside the 500 px height.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + afterMillis, action, x, 100f, 0))
    }

    private fun child(marker: LineChartMarkerView, name: String): MarkerView =
        LineChartMarkerView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(marker) as MarkerView
}
