/*
 * Builds a Flutter platform view that holds a two-line LineChart, built from a map of arguments.
 * The init block reads the rows, gives each row an x equal to its position, and stores its date in
 * dates, which the axis formatter and the marker later index by that x. The rows feed two
 * LineDataSets. The chart then gets its gesture listener, marker, formatters and styling before it
 * animates in.
 */
package app.chart.platform

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.chart.format.DateValueFormatter
import app.chart.format.KiloLabelFormatter
import app.chart.format.LineChartMarkerView
import com.garsalio.newflash.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.flutter.plugin.platform.PlatformView

class DualLineChartView(context: Context, args: Any) : PlatformView {

    /**
     * Inflated without a parent; Flutter attaches the view that getView returns.
     */
    private val container: View = LayoutInflater.from(context).inflate(R.layout.linear_chart_layout, null)
    private val chart = container.findViewById<LineChart>(R.id.chart)
    /**
     * One entry per row, in row order, so an x value maps straight back to its date.
     */
    private val dates = ArrayList<Long>()

    init {
        // Expects the keys data and range, and optionally val1Name and val2Name; a missing data or
        // range key makes its cast throw.
        val map = args as Map<String, Any>

        val dataList = map["data"] as ArrayList<Map<String, Double>>
        val range = map["range"] as String
        // A missing name falls back to an empty legend label.
        val dataLabel1 = map["val1Name"] as String? ?: ""
        val dataLabel2 = map["val2Name"] as String? ?: ""

        val values1 = mutableListOf<Entry>()
        val values2 = mutableListOf<Entry>()

        // Every row must carry date, or getValue throws; the value is stored as a Long of
        // milliseconds.
        dataList.forEachIndexed { index, item ->
            dates.add(item.getValue("date").toLong())
            // A row without val1 or val2 adds no point to that line, but the other line's x values
            // still follow the row index.
            item["val1"]?.let { values1.add(Entry(index.toFloat(), it.toFloat())) }
            item["val2"]?.let { values2.add(Entry(index.toFloat(), it.toFloat())) }
        }

        val dataSet1 = LineDataSet(values1, dataLabel1).apply {
            color = ContextCompat.getColor(context, R.color.yellow_eni)
            setDrawValues(false)
            setDrawCircles(false)
            setDrawHighlightIndicators(false)
            lineWidth = 2f
        }
        val dataSet2 = LineDataSet(values2, dataLabel2).apply {
            color = Color.WHITE
            setDrawValues(false)
            setDrawCircles(false)
            setDrawHighlightIndicators(false)
            lineWidth = 2f
        }
        val data = LineData(dataSet1, dataSet2)

        chart.apply {
            // Double tap zooms back out
            onChartGestureListener = ChartGestureListener(
                ChartGestureListener.createHighlightOnPress(this),
                ChartGestureListener.createHighlightClearer(this),
                onChartDoubleTapped = {
                    chart.zoomAndCenterAnimated(0f, 0f, 0f, 0f, this.axisLeft.axisDependency, 500L)
                }
            )

            // The marker reads each highlighted point's date from the same dates list, using the
            // point's x.
            marker = LineChartMarkerView(
                this, context, KiloLabelFormatter, DateValueFormatter { dates[it.x.toInt()] }
            )

            setBackgroundColor(Color.BLACK)
            setPinchZoom(false)
            setScaleEnabled(true)
            this.data = data

            axisLeft.valueFormatter = CompactValueFormatter()
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.apply {
                // Starting at 0 with a step of 1 keeps axis labels on whole row indices, which
                // DateAxisFormatter uses to read dates.
                xAxis.axisMinimum = 0f
                if(range == "1M") {
                    xAxis.granularity = 1f
                }else {
                    xAxis.granularity = 1f
                }
                valueFormatter = DateAxisFormatter(dates)
            }
            isHighlightPerTapEnabled = false

            xAxis.setDrawGridLines(false)
            axisLeft.setDrawGridLines(false)
            axisRight.isEnabled = false
            description.isEnabled = false
            legend.xOffset = 16f
            legend.isEnabled = true
            legend.textColor = Color.WHITE
            legend.textSize = 16f
            legend.form = Legend.LegendForm.LINE
            legend.xEntrySpace = 30f

            xAxis.textColor = Color.WHITE
            axisLeft.textColor = Color.WHITE

            isHighlightPerTapEnabled = false
            isHighlightPerDragEnabled = true
            // Draws the lines in along the x axis over 2000 ms; invalidate requests the first
            // draw.
            animateX(2000, Easing.r)
            invalidate()
        }
    }

    override fun getView(): View {
        return container
    }

    override fun dispose() {}

}
