/*
 * Builds a two-line chart inside a Flutter platform view from the creation arguments, a map
 * holding a dashboard type name and a list of rows with a date and an optional value and reference
 * value. The init block turns the rows into two entry series keyed by row index, keeps the dates
 * in timestamps for the x-axis labels, inflates the layout and styles the chart. Only the
 * production and CO2 types get touch highlighting, a marker, axes, data and a first-time
 * animation, which reads and then sets the shared ChartSeenFlags. getView returns the root
 * inflated once in init.
 */
package app.chart.platform

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.chart.format.KiloLabelFormatter
import com.garsalio.newflash.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.flutter.plugin.platform.PlatformView

class ChartPlatformView(context: Context, data: Any) : PlatformView {

    private var view: View
    private var chart: LineChart
    private var layout: FrameLayout
    /**
     * Date of each row in row order, so index i labels the entry at x = i; this list is handed to
     * DateAxisFormatter.
     */
    private val timestamps = ArrayList<Long>()
    private val chartType: DashboardType
    
    init {
        // Only Map and ArrayList are checked at runtime; element types are unchecked, so a row
        // value that is not a Double fails with ClassCastException where it is read.
        val chartData = data as Map<String, Any?>
        val values = chartData["data"] as ArrayList<Map<String, Double>>
        val valueName: String
        val rifValueName: String
        val typeStr = chartData["type"] as String
        // valueOf throws IllegalArgumentException for a name that is not a DashboardType constant.
        chartType = DashboardType.valueOf(typeStr)
        when (chartType) {
            DashboardType.dashboardProduction -> {
                valueName = "Actual"
                rifValueName = "Budget/FC"
            }
            DashboardType.dashboardCo2 -> {
                valueName = "Emission"
                rifValueName = "Benchmark"
            }
            else -> {
                valueName = ""
                rifValueName = ""
            }
        }

        val values_ = ArrayList<Entry>()
        val rifValues_ = ArrayList<Entry>()
        // The row index, not the date, becomes the x value, so points are evenly spaced; a row
        // without value or rifValue adds no entry to that series but still adds its timestamp,
        // e.g. rows A, B without rifValue, C give reference entries at x 0 and 2.
        values.forEachIndexed { index, it ->
            val date = it.getValue("date")
            // getValue throws NoSuchElementException when a row has no date, and toLong drops any
            // fraction.
            timestamps.add(date.toLong())
            it["value"]?.let { value -> values_.add(Entry(index.toFloat(), value.toFloat())) }
            it["rifValue"]?.let { rifValue -> rifValues_.add(Entry(index.toFloat(), rifValue.toFloat())) }
        }

        // Both sets get the same styling; only colour and label differ, the value series using the
        // app colour resource and the reference series white.
        val set1 = LineDataSet(values_, valueName)
        set1.color = ContextCompat.getColor(context, R.color.yellow_eni)
        // Alpha 255 makes the circles fully opaque even if the colour resource has transparency.
        set1.circleColors = listOf(ColorUtils.setAlphaComponent(set1.color, 255))
        set1.setDrawCircleHole(true)
        set1.setDrawCircles(true)
        set1.setDrawFilled(false)
        set1.fillAlpha = 66
        set1.fillColor = set1.color
        set1.circleHoleColor = set1.color
        set1.setDrawValues(false)
        set1.setDrawHighlightIndicators(false)
        set1.lineWidth = 2f
        set1.circleHoleRadius = 3f
        set1.circleRadius = 5f

        val set2 = LineDataSet(rifValues_, rifValueName)
        set2.color = Color.WHITE
        set2.circleColors = listOf(ColorUtils.setAlphaComponent(set2.color, 255))
        set2.setDrawCircleHole(true)
        set2.setDrawCircles(true)
        set2.setDrawFilled(false)
        set2.fillAlpha = 66
        set2.fillColor = set2.color
        set2.circleHoleColor = set2.color
        set2.setDrawValues(false)
        set2.setDrawHighlightIndicators(false)
        set2.lineWidth = 2f
        set2.circleHoleRadius = 3f
        set2.circleRadius = 5f

        val _data = LineData(set1, set2)

        val yAxisValueFormatter = CompactValueFormatter()

        view = LayoutInflater.from(context).inflate(R.layout.linear_chart_layout, null)
        chart = view.findViewById(R.id.chart)
        layout = view.findViewById(R.id.layout)

        layout.setBackgroundColor(Color.TRANSPARENT)

        chart.apply {
            description.isEnabled = false
            setDragEnabled(true)
            setScaleEnabled(false)
            setPinchZoom(false)
            // Built-in tap and drag highlighting is off; highlighting comes from the gesture
            // listener set below.
            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(false)
            legend.apply {
                isEnabled = false
                textColor = Color.WHITE
                textSize = 11f
                form = Legend.LegendForm.SQUARE
                setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT)
            }
        }

        // Any other dashboard type gets no listener, marker, axis styling or data, so its chart
        // stays empty.
        when(chartType) {
            DashboardType.dashboardProduction,
            DashboardType.dashboardCo2 -> {
                chart.apply {
                    // highlight the touched value on press, clear it when the gesture ends
                    setOnChartGestureListener(
                        ChartGestureListener(
                            ChartGestureListener.createHighlightOnPress(this),
                            ChartGestureListener.createHighlightClearer(this)
                        )
                    )

                    setMarker(ChartMarkerView(chart, context, R.layout.marker_layout, KiloLabelFormatter))
                    setBackgroundColor(Color.TRANSPARENT)

                    xAxis.apply {
                        position = XAxis.XAxisPosition.BOTTOM
                        textColor = Color.parseColor("#E3E3E3")
                        setDrawAxisLine(false)
                        setDrawGridLines(false)
                        isGranularityEnabled = true
                        // Granularity 1 keeps x labels on whole indices, matching the positions in
                        // timestamps.
                        granularity = 1f
                        valueFormatter = DateAxisFormatter(timestamps)
                    }

                    setVisibleYRangeMaximum(1000f, YAxis.AxisDependency.LEFT)
                    xAxis.axisMinimum = 0f

                    axisLeft.apply {
                        setDrawGridLines(false)
                        isGranularityEnabled = true
                        setDrawZeroLine(true)
                        zeroLineColor = Color.WHITE
                        xOffset = 0f
                        textColor = Color.parseColor("#E3E3E3")
                        valueFormatter = yAxisValueFormatter
                    }

                    axisRight.apply {
                        isEnabled = false
                    }

                    setData(_data)

                    // With more than six points the x-axis is zoomed so about six fit on screen;
                    // max / 6 is integer division, e.g. 20 points give 3 * 1.1 = 3.3x and 7 points
                    // give 1.1x.
                    val max = maxOf(rifValues_.size, values_.size)
                    if (max > 6) {
                        zoomToCenter(max / 6 * 1.1f, 1f)
                    }
                    // Caps the visible x range at the row count, which includes rows that produced
                    // no entries.
                    setVisibleXRangeMaximum(values.size.toFloat())

                    // animate only the first time each dashboard chart is shown
                    // The flags are read here before they are set below, so the first build of
                    // each type still animates.
                    if ((!ChartSeenFlags.isProductionSeen() && DashboardType.dashboardProduction == chartType)
                        || (!ChartSeenFlags.isCo2Seen() && DashboardType.dashboardCo2 == chartType)) {
                        animateX(2000, Easing.r)
                    }
                    // Marks the shown type as seen, so later views of that type skip the animation
                    // while ChartSeenFlags keeps the flag.
                    when (chartType) {
                        DashboardType.dashboardProduction -> {
                            if (!ChartSeenFlags.isProductionSeen()) ChartSeenFlags.setProductionSeen(true)
                        }
                        DashboardType.dashboardCo2 -> {
                            if (!ChartSeenFlags.isCo2Seen()) ChartSeenFlags.setCo2Seen(true)
                        }
                    }
                }
            }
        }
    }

    override fun getView(): View {
        return view
    }

    override fun dispose() {
    }
}
