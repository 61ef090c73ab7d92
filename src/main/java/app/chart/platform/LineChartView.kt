/*
 * Builds a four-series line chart platform view from a "data" list of rows. Each row's "date" goes
 * into a shared list, and its "valProd", "valBDGT", "valFC" and "valYTD" values each feed one
 * series at the row's index, so a missing key leaves a gap in that series only. The axis formatter
 * and the marker both read the same dates list, which turns an x value i into dates[i]. Everything
 * is set up in the constructor, the animation runs each time one is built, and a long press starts
 * an animated zoom call.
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

class LineChartView(context: Context, data: Any) : PlatformView {
    private var view: View
    private var chart: LineChart;
    private var dates = ArrayList<Long>()
    override fun getView(): View {
        return view
    }

    init {
        val args = data as Map<String, Any>

        val rows = args["data"] as ArrayList<Map<String, Double>>

        val set1 = ArrayList<Entry>();
        val set2 = ArrayList<Entry>();
        val set3 = ArrayList<Entry>();
        val set4 = ArrayList<Entry>();
        // getValue makes "date" required in every row; the four value keys are optional and each
        // one adds to its own set.
        rows.forEachIndexed { index, element ->
            dates.add(((element.getValue("date") as Double).toLong()))
            (element["valProd"])?.let { entry ->
                set1.add(
                        Entry(index.toFloat(), entry.toFloat())
                )
            }
            (element["valBDGT"])?.let { entry ->
                set2.add(
                        Entry(index.toFloat(), entry.toFloat())
                )
            }
            (element["valFC"])?.let { entry ->
                set3.add(
                        Entry(index.toFloat(), entry.toFloat())
                )
            }
            (element["valYTD"])?.let { entry ->
                set4.add(
                        Entry(index.toFloat(), entry.toFloat())
                )
            }
        }


        // The four data sets differ only in label and colour; circles, value text and highlight
        // lines are off for all of them.
        val ds1: LineDataSet = LineDataSet(set1, "Actual");
        ds1.color = ContextCompat.getColor(context, R.color.yellow_eni)
        ds1.setDrawValues(false)
        ds1.setDrawCircles(false)
        ds1.setDrawHighlightIndicators(false)
        ds1.lineWidth = 2f;

        val ds2: LineDataSet = LineDataSet(set2, "BDG");
        ds2.color = Color.WHITE
        ds2.setDrawValues(false)
        ds2.setDrawCircles(false)
        ds2.setDrawHighlightIndicators(false)
        ds2.lineWidth = 2f;


        val ds3: LineDataSet = LineDataSet(set3, "Forecast");
        ds3.color = ContextCompat.getColor(context, R.color.blu_eni)
        ds3.setDrawValues(false)
        ds3.setDrawCircles(false)
        ds3.setDrawHighlightIndicators(false)
        ds3.lineWidth = 2f;


        val ds4: LineDataSet = LineDataSet(set4, "YTD");
        ds4.color = ContextCompat.getColor(context, R.color.green_eni)
        ds4.setDrawValues(false)
        ds4.setDrawCircles(false)
        ds4.setDrawHighlightIndicators(false)
        ds4.lineWidth = 2f;
        val lineData = LineData(ds1, ds2, ds3, ds4);
        var format = CompactValueFormatter();
        view = LayoutInflater.from(context).inflate(R.layout.linear_chart_layout, null)
        chart = view.findViewById(R.id.chart);

        chart.setOnChartGestureListener(
                ChartGestureListener(
                        gestureStartHandler = ChartGestureListener.createHighlightOnPress(chart),
                        gestureEndHandler = ChartGestureListener.createHighlightClearer(chart),
                        longPressHandler = { chart.zoomAndCenterAnimated(0f, 0f, 0f, 0f, chart.getAxisLeft().getAxisDependency(), 500) }
                )
        )
        // The date lambda casts the entry's x to an index into dates, which works because every x
        // here is a row index and dates has one value per row.
        chart.setMarker(LineChartMarkerView(chart, context, KiloLabelFormatter, DateValueFormatter({ d -> dates[d.x.toInt()] })))

        chart.setBackgroundColor(Color.BLACK)
        chart.setPinchZoom(false)
        // With scaling on and pinch zoom off, x and y are scaled separately rather than together.
        chart.setScaleEnabled(true)
        chart.data = lineData
        chart.xAxis.axisMinimum = 0f

        chart.axisLeft.valueFormatter = format
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.valueFormatter = DateAxisFormatter(dates)
        chart.xAxis.setDrawGridLines(false)
        chart.axisLeft.setDrawGridLines(false)
        chart.axisRight.isEnabled = false
        chart.legend.xOffset = 16f
        chart.legend.textColor = Color.WHITE
        chart.legend.textSize = 16f
        chart.legend.form = Legend.LegendForm.LINE
        chart.legend.xEntrySpace = 30f
        chart.legend.isEnabled = true
        chart.description.isEnabled = false // HIDE DESCRIPTION
        chart.xAxis.textColor = Color.WHITE
        chart.xAxis.L(20f)
        chart.axisLeft.textColor = Color.WHITE
        chart.isHighlightPerTapEnabled = false
        // A drag highlights the point under the finger, while a tap does not.
        chart.isHighlightPerDragEnabled = true
        chart.animateX(2000, Easing.r)
        // Requests a redraw so that all the settings made after the data was set take effect.
        chart.invalidate()
    }

    override fun dispose() {
    }
}
