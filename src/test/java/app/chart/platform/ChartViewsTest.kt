/*
 * Creates each registered chart view from known rows and inspects the LineChart or PieChart inside
 * it. The row helpers build creation args whose first series lacks a value in the middle row. The
 * assertion helpers compare labels, colours, points, the x-axis date text, the y formatter class,
 * the marker class and the gesture listener. Before every test a fresh activity is launched and
 * both ChartSeenFlags are cleared. The flags live for the whole process, so without this reset one
 * test's first-animation state would carry into the next.
 */
package app.chart.platform

import android.graphics.Color
import app.chart.format.LineChartMarkerView
import com.garsalio.newflash.R
import com.garsalio.newflashmobile.Dart
import com.garsalio.newflashmobile.MainActivity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.LargeValueFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each view as Dart creates it, through the factory that MainActivity registered for its type string. */
@RunWith(RobolectricTestRunner::class)
class ChartViewsTest {
    private lateinit var activity: MainActivity
    /**
     * A getter rather than a stored value, because activity is only set in start.
     */
    private val yellow get() = activity.getColor(R.color.yellow_eni)

    @Before
    fun start() {
        activity = Dart.launch()
        // Without this reset, a chart type already shown by an earlier test would start with a
        // duration of 0, and the 2000 expectations would fail.
        ChartSeenFlags.productionAnimated = false
        ChartSeenFlags.co2Animated = false
    }

    @Test
    fun dashboardViewHoldsBothSeriesAndAnimatesOnlyTheFirstOfEachType() {
        val production = dashboard("DashboardTimeChartView", "dashboardProduction")
        val again = dashboard("DashboardTimeChartView", "dashboardProduction")
        val co2 = dashboard("DashboardTimeChartView", "dashboardCo2")

        assertSets(production, "Actual" to yellow, "Budget/FC" to Color.WHITE)
        assertEquals(listOf("Emission", "Benchmark"), sets(co2).map { it.label })
        assertAxesAndGestures(production, ChartMarkerView::class.java, CompactValueFormatter::class.java)
        // The flags are kept per type. Production animates for 2000 ms, the repeated production
        // gets 0, and the first co2 chart again gets 2000.
        assertEquals(listOf(2000, 0, 2000), listOf(production, again, co2).map { it.animationDurationX })
    }

    @Test
    fun analysisViewHoldsBothSeriesAndAnimatesOnlyTheFirstOfEachType() {
        // The order is the reverse of the dashboard test, so the first-only rule is seen starting
        // from either type.
        val co2 = dashboard("AnalysisTimeChartView", "dashboardCo2")
        val again = dashboard("AnalysisTimeChartView", "dashboardCo2")
        val production = dashboard("AnalysisTimeChartView", "dashboardProduction")

        assertSets(co2, "Emission" to yellow, "Benchmark" to Color.WHITE)
        assertEquals(listOf("Actual", "Budget/FC"), sets(production).map { it.label })
        assertAxesAndGestures(co2, ChartMarkerView::class.java, CompactValueFormatter::class.java)
        assertEquals(listOf(2000, 0, 2000), listOf(co2, again, production).map { it.animationDurationX })
    }

    @Test
    fun compareViewHoldsTwoNamedSeries() {
        val chart = lineChart("CompareAnalysisProdChartView", rowsOf("val1", "val2"), "range" to "1M", "val1Name" to "2023")

        // No val2Name argument is given, so the second series carries an empty label.
        assertSets(chart, "2023" to yellow, "" to Color.WHITE)
        assertAxesAndGestures(chart, LineChartMarkerView::class.java, CompactValueFormatter::class.java)
    }

    @Test
    fun fullYearProductionViewHoldsFourSeries() {
        // valFC and valYTD are set on every row, including the middle one, so all four series have
        // values.
        val rows = rowsOf("valProd", "valBDGT").onEach { it["valFC"] = 5.0; it["valYTD"] = 6.0 }
        val chart = lineChart("FullYearProdChartView", rows)

        assertSets(chart, "Actual" to yellow, "BDG" to Color.WHITE)
        // assertSets only covers the first two sets, so the Forecast and YTD sets are checked here
        // for label and colour.
        assertEquals(listOf("Forecast", "YTD"), sets(chart).drop(2).map { it.label })
        assertEquals(listOf(activity.getColor(R.color.blu_eni), activity.getColor(R.color.green_eni)), sets(chart).drop(2).map { it.color })
        assertAxesAndGestures(chart, LineChartMarkerView::class.java, CompactValueFormatter::class.java)
    }

    @Test
    fun plotAnalysisViewAddsOnlyTheOptionalSeriesThatHaveValues() {
        val chart = lineChart("PlotAnalisysProdChartView", rowsOf("valProd", "valTrend"))

        assertSets(chart, "Actual" to yellow, "Trend" to activity.getColor(R.color.red_eni))
        // The rows hold only valProd and valTrend, so only the Actual and Trend series appear, and
        // no set exists for the absent optional keys.
        assertEquals(2, sets(chart).size)
        assertAxesAndGestures(chart, LineChartMarkerView::class.java, CompactValueFormatter::class.java)
    }

    @Test
    fun equityGrossViewHoldsTwoSeriesAndShortensValuesWithItsSuffixes() {
        val chart = lineChart("EquityVsGrossProdChartView", rowsOf("valProdEquity", "valProdGross"))

        assertSets(chart, "Equity" to Color.WHITE, "Gross" to yellow)
        assertAxesAndGestures(chart, LineChartMarkerView::class.java, LargeValueFormatter::class.java)
        val format = chart.axisLeft.valueFormatter
        // On the left axis, 950 keeps no suffix, 1500 becomes 1.5k, 12345 becomes 12k, and 2500000
        // becomes 2.5M.
        assertEquals(listOf("950", "1.5k", "12k", "2.5M"), listOf(950f, 1500f, 12345f, 2_500_000f).map { format.getFormattedValue(it, chart.axisLeft) })
    }

    @Test
    fun fullYearEmissionViewHoldsEmissionAndBenchmark() {
        val chart = lineChart("FullYearCo2ChartView", rowsOf("valEmis", "valBMK"))

        assertSets(chart, "Emission" to yellow, "Benchmark" to Color.WHITE)
        assertAxesAndGestures(chart, LineChartMarkerView::class.java, CompactValueFormatter::class.java)
    }

    @Test
    fun pieViewHoldsOneSliceARowWithValueAndPercent() {
        val rows = arrayListOf(
            mapOf("value" to 1500.0, "perc" to 60.0, "type" to "Gas", "color" to " #FF0000 "),
            mapOf("value" to 1000.0, "perc" to 40.0),
        )
        val chart = Dart.createView(activity, "PieEmissionChartView", mapOf("data" to rows)).view
            .findViewById<PieChart>(R.id.pie_chart)

        val set = chart.data.dataSet
        val slices = (0 until set.entryCount).map { set.getEntryForIndex(it) }
        assertEquals(listOf("Gas", ""), slices.map { it.label })
        assertEquals(listOf(Color.RED, Color.parseColor("#CCCCCC")), set.colors)
        // Each value is shortened, so 1500 becomes 1.5k, and the row's perc is appended in
        // brackets.
        assertEquals(listOf("1.5k(60.0%)", "1k(40.0%)"), slices.map { set.valueFormatter.getFormattedValue(it.y, it, 0, chart.viewPortHandler) })
    }

    /**
     * Dashboard views read value and rifValue, and the type arg picks the kind.
     */
    private fun dashboard(type: String, kind: String) = lineChart(type, rowsOf("value", "rifValue"), "type" to kind)

    private fun lineChart(type: String, rows: List<Map<String, Double>>, vararg args: Pair<String, Any?>): LineChart =
        Dart.createView(activity, type, mapOf("data" to ArrayList(rows), *args)).view.findViewById(R.id.chart)

    private fun sets(chart: LineChart) = chart.data.dataSets.map { it as LineDataSet }

    /** Three rows, a day apart from 15 Mar 2024; the middle one lacks the first series' value. */
    private fun rowsOf(first: String, second: String) = listOf(
        mutableMapOf("date" to MARCH_15, first to 1000.0, second to 1200.0),
        mutableMapOf("date" to MARCH_15 + DAY, second to 1300.0),
        mutableMapOf("date" to MARCH_15 + 2 * DAY, first to 3000.0, second to 1400.0),
    )

    /** The first two sets, from rowsOf: x is the row index and the first set has a gap at 1. */
    private fun assertSets(chart: LineChart, first: Pair<String, Int>, second: Pair<String, Int>) {
        val sets = sets(chart)
        assertEquals(listOf(first, second), sets.take(2).map { it.label to it.color })
        val points = sets.take(2).map { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).let { e -> e.x to e.y } } }
        // The first set skips the middle row rather than plotting a zero there, so its two entries
        // sit at x 0 and 2.
        assertEquals(listOf(0f to 1000f, 2f to 3000f), points[0])
        assertEquals(listOf(0f to 1200f, 1f to 1300f, 2f to 1400f), points[1])
    }

    private fun assertAxesAndGestures(chart: LineChart, marker: Class<*>, yFormatter: Class<*>) {
        // x is a row index. Index 2 reads the third row's date, 15 Mar plus two days, which is
        // printed as 17 Mar 24.
        assertEquals("17 Mar 24", chart.xAxis.valueFormatter.getFormattedValue(2f, chart.xAxis))
        assertTrue(yFormatter.isInstance(chart.axisLeft.valueFormatter))
        assertTrue(marker.isInstance(chart.marker))
        assertTrue(chart.onChartGestureListener is ChartGestureListener)
    }

    private companion object {
        const val MARCH_15 = 1_710_504_000_000.0 // 15 Mar 2024, 12:00 UTC
        const val DAY = 86_400_000.0
    }
}
