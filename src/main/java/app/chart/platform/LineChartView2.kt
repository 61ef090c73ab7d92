/*
 * Builds the native Android view behind a Flutter platform view: init reads the "data" list from
 * the creation params, turns each point into entries for up to five line series keyed by the
 * point's position, inflates the layout and configures the chart, its marker, gestures and axes.
 * The shared dates list is filled in the same pass and is later read by index through the marker's
 * date lambda and the x-axis formatter. getView hands back the inflated root, and dispose releases
 * nothing.
 */
package app.chart.platform

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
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

/**
 * Represents a native Android View backing a PlatformView widget containing an [LineChart] chart instance.
 *
 * @constructor fills the [lineChart] instance with the values passed in [creationParams]
 * @param context initial [Context] of the view
 * @param creationParams contains the creation params sent from the Flutter side
 */
class LineChartView2(context: Context, creationParams: Any) : PlatformView {
    private val rootView: View
    private val lineChart: LineChart
    /**
     * Holds one timestamp per input point, in input order; position i belongs to the entries whose
     * x is i.
     */
    private val dates = ArrayList<Long>()

    /**
     * Wraps the chart so the reset can be handed to the gesture listener as a method reference.
     */
    private class ResetZoomOnGesture(private val lineChart: LineChart) {

        fun animateReset(me: MotionEvent?) {
            // Ignores the event and animates over 500 ms with zero scale factors and the centre at
            // x 0, y 0 on the left axis.
            lineChart.zoomAndCenterAnimated(0f, 0f, 0f, 0f, lineChart.axisLeft.axisDependency, 500)
        }
    }

    init {
        // Parsing degli argomenti forniti da Flutter
        val args = creationParams as Map<*, *>
        // The cast throws if the key is missing or holds another type; each map is then read by
        // the keys below.
        val dataPoints = args["data"] as ArrayList<Map<String, Double>>

        // Preparazione delle liste per ogni dataset
        val prodEntries = ArrayList<Entry>()
        val avgEntries = ArrayList<Entry>()
        val bdgEntries = ArrayList<Entry>()
        val fcEntries = ArrayList<Entry>()
        val trendEntries = ArrayList<Entry>()

        // The index becomes x for every entry made from that point, so a gap in one series leaves
        // the x values of the others unchanged: a point at index 3 with only valProd adds Entry(3,
        // valProd) to prodEntries alone. getValue throws if "date" is absent, and toLong drops any
        // fraction.
        dataPoints.forEachIndexed { index, dataPoint ->
            // Popolamento degli array richiesti
            dates.add(dataPoint.getValue("date").toLong())

            // Aggiungi i valori solo se non sono null
            dataPoint["valProd"]?.let { value ->
                val dataEntry = Entry(index.toFloat(), value.toFloat())
                prodEntries.add(dataEntry)
            }
            dataPoint["valAVG"]?.let { value ->
                val dataEntry = Entry(index.toFloat(), value.toFloat())
                avgEntries.add(dataEntry)
            }
            dataPoint["valBDG"]?.let { value ->
                val dataEntry = Entry(index.toFloat(), value.toFloat())

                bdgEntries.add(dataEntry)
            }
            dataPoint["valFC"]?.let { value ->
                val dataEntry = Entry(index.toFloat(), value.toFloat())

                fcEntries.add(dataEntry)
            }

            dataPoint["valTrend"]?.let { value ->
                val dataEntry = Entry(index.toFloat(), value.toFloat())
                trendEntries.add(dataEntry)
            }

        }

        // Creazione dei dataset dalle liste
        val prodDataSet = LineDataSet(prodEntries, "Actual").apply {
            // The Actual set is built even from an empty list, and it is always the first dataset
            // in the chart.
            this.color = ContextCompat.getColor(context, R.color.yellow_eni)
            this.setDrawValues(false)
            this.setDrawCircles(false)
            this.setDrawHighlightIndicators(false)
            this.lineWidth = 2f
        }

        // The other four sets exist only when their key appeared at least once, so an absent
        // series adds no line or legend entry; all of them share the same styling, with no values,
        // circles or highlight lines and a line width of 2.
        var avgDataSet: LineDataSet? = null
        if (avgEntries.size > 0) {
            avgDataSet = LineDataSet(avgEntries, "Average").apply {
                this.color = ContextCompat.getColor(context, R.color.orange_eni)
                this.setDrawValues(false)
                this.setDrawCircles(false)
                this.setDrawHighlightIndicators(false)
                this.lineWidth = 2f
            }
        }


        var bdgDataSet: LineDataSet? = null
        if (bdgEntries.size > 0) {
            bdgDataSet = LineDataSet(bdgEntries, "BDG").apply {
                this.color = Color.WHITE
                this.setDrawValues(false)
                this.setDrawCircles(false)
                this.setDrawHighlightIndicators(false)
                this.lineWidth = 2f
            }
        }

        var fcDataSet: LineDataSet? = null
        if (fcEntries.size > 0) {
            fcDataSet = LineDataSet(fcEntries, "FC").apply {
                this.color = ContextCompat.getColor(context, R.color.blu_eni)
                this.setDrawValues(false)
                this.setDrawCircles(false)
                this.setDrawHighlightIndicators(false)
                this.lineWidth = 2f
            }
        }
        var trendDataSet: LineDataSet? = null
        if (trendEntries.size > 0) {

            trendDataSet = LineDataSet(trendEntries, "Trend").apply {
                this.color = ContextCompat.getColor(context, R.color.red_eni)
                this.setDrawValues(false)
                this.setDrawCircles(false)
                this.setDrawHighlightIndicators(false)
                this.lineWidth = 2f
            }
        }


        // Vengono aggiunti solo i dataset che hanno almeno un valore
        val chartData = LineData(prodDataSet).apply {
            // The order of these calls fixes the dataset order, which the legend and the marker's
            // value labels follow.
            if (avgDataSet != null){
                this.addDataSet(avgDataSet)
            }
            if (bdgDataSet != null){
                this.addDataSet(bdgDataSet)

            }
            if (fcDataSet != null){
                this.addDataSet(fcDataSet)

            }
            if (trendDataSet != null) {
                this.addDataSet(trendDataSet)

            }
        }

        val leftAxisFormatter = CompactValueFormatter()

        // Binding del layout
        rootView =
            LayoutInflater.from(context).inflate(R.layout.linear_chart_layout, null)

        // The chart is looked up in the layout that was inflated without a parent just above.
        lineChart = rootView.findViewById(R.id.chart)


        // Configurazione del grafico
        lineChart.onChartGestureListener = ChartGestureListener(
            gestureStartHandler = ChartGestureListener.createHighlightOnPress(lineChart),
            gestureEndHandler = ChartGestureListener.createHighlightClearer(lineChart),
            longPressHandler = ResetZoomOnGesture(lineChart)::animateReset
        )

        // The date lambda indexes dates by the entry's x, so x must stay a valid position in that
        // list; values are shown in thousands, with 2500 shown as "2.5".
        lineChart.marker = LineChartMarkerView(
            lineChart = lineChart,
            context = context,
            dateFormatter = DateValueFormatter { dates[it.x.toInt()] },
            formatter = KiloLabelFormatter
        )

        lineChart.apply {
            setBackgroundColor(Color.BLACK)

            setPinchZoom(false)
            setScaleEnabled(true)
            data = chartData
            // Starts the axis at the first point's index.
            xAxis.axisMinimum = 0f
            axisLeft.valueFormatter = leftAxisFormatter
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.valueFormatter = DateAxisFormatter(dates)

            // Taps do not highlight; dragging does, as enabled at the end of this block.
            setHighlightPerTapEnabled(false)
            xAxis.setDrawGridLines(false)
            // Whole-number steps keep the x labels on integer indices of dates.
            xAxis.granularity = 1f

            axisLeft.setDrawGridLines(false)
            axisRight.isEnabled = false

            // Hides the description label for the chart.
            description.isEnabled = false

            // The marker's dataset labels also start at this offset from the chart's left edge.
            legend.xOffset = 16f

            legend.isEnabled = true
            legend.textColor = Color.WHITE
            legend.textSize = 16f

            legend.form = Legend.LegendForm.LINE
            legend.xEntrySpace = 30f

            xAxis.textColor = Color.WHITE
            axisLeft.textColor = Color.WHITE

            setHighlightPerTapEnabled(false)
            setHighlightPerDragEnabled(true)
        }
        // Reveals the lines along x over 2000 ms.
        lineChart.animateX(2000, Easing.r)

        lineChart.invalidate()
    }


    /**
     * Returns the root view for the platform view.
     *
     * @return contains a inflated content of the `linear_chart_layout.xml` layout.
     */
    override fun getView(): View {
        return rootView
    }

    /**
     * Nothing is released when Flutter disposes the view.
     */
    override fun dispose() {
    }
}
