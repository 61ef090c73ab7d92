/*
 * Builds a Flutter platform view that plots equity and gross production as two lines, from rows
 * passed by Flutter. Each row's position is its point's x and its key into dates, which both
 * DateAxisFormatter and the marker read. The left axis uses the library's LargeValueFormatter with
 * custom suffixes. Equity is drawn in white and gross in yellow.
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
import com.github.mikephil.charting.formatter.LargeValueFormatter
import io.flutter.plugin.platform.PlatformView

class EquityGrossChartView(context: Context, args: Any) : PlatformView {

    /// == Setup chart
    private val container: View = LayoutInflater.from(context).inflate(R.layout.linear_chart_layout, null)
    private val chart = container.findViewById<LineChart>(R.id.chart)
    /**
     * Holds one date per row in row order; x values index into it.
     */
    private val dates = ArrayList<Long>()

    init {
        val map = args as Map<String, Any>

        // Each row is a map from key to Double, and its date lives under the date key.
        val dataList = map["data"] as ArrayList<Map<String, Double>>

        val values1 = mutableListOf<Entry>()
        val values2 = mutableListOf<Entry>()

        dataList.forEachIndexed { index, value ->
            dates.add(value.getValue("date").toLong())
            // A row missing either value adds no point to that line, while x still comes from the
            // row index.
            value["valProdEquity"]?.let { values1.add(Entry(index.toFloat(), it.toFloat())) }
            value["valProdGross"]?.let { values2.add(Entry(index.toFloat(), it.toFloat())) }
        }


        val dataSet1 = LineDataSet(values1, "Equity").apply {
            color = Color.WHITE
            setDrawValues(false)
            setDrawCircles(false)
            setDrawHighlightIndicators(false)
            lineWidth = 2f
        }
        val dataSet2 = LineDataSet(values2, "Gross").apply {
            color = ContextCompat.getColor(context, R.color.yellow_eni)
            setDrawValues(false)
            setDrawCircles(false)
            setDrawHighlightIndicators(false)
            lineWidth = 2f
        }
        val data = LineData(dataSet1, dataSet2)
        // One suffix for each power of a thousand, from none up to t.
        val labels = arrayOf("", "k", "M", "b", "t")
        val compactFormatter = LargeValueFormatter().apply {
            setSuffix(labels)
            // Limits axis labels to 4 characters.
            setMaxLength(4)
        }

        chart.apply {
            // Double tap zooms back out
            onChartGestureListener = ChartGestureListener(
                ChartGestureListener.createHighlightOnPress(this),
                ChartGestureListener.createHighlightClearer(this),
                onChartDoubleTapped = {
                    chart.zoomAndCenterAnimated(0f, 0f, 0f, 0f, this.axisLeft.axisDependency, 500L)
                }
            )
            // Highlighted points are labelled through KiloLabelFormatter and dated from dates at
            // their x.
            marker = LineChartMarkerView(
                this, context, KiloLabelFormatter, DateValueFormatter { dates[it.x.toInt()] }
            )

            setBackgroundColor(Color.BLACK)
            setPinchZoom(false)
            setScaleEnabled(true)
            this.data = data

            axisLeft.valueFormatter = compactFormatter
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.apply {
                xAxis.axisMinimum = 0f

                valueFormatter = DateAxisFormatter(dates)
            }
            isHighlightPerTapEnabled = false
            xAxis.setDrawGridLines(false)
            // A step of 1 keeps labels on whole row indices, so each label names a real row's
            // date.
            xAxis.granularity = 1f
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
            animateX(2000, Easing.r)
            invalidate()
        }
    }

    override fun getView(): View {
        return container
    }

    override fun dispose() {}
}
