/*
 * Builds a native line chart for a Flutter platform view from a creation-argument map in which
 * "type" picks one of two dashboard kinds and "data" is a list of rows. Each row's "value" and
 * "rifValue" become two series whose x is the row's position, while its "date" is kept in a list
 * that the x-axis formatter turns into labels. All the work happens in the constructor: rows
 * become entries, two styled data sets are built, the layout is inflated and the chart configured,
 * and data is attached before the zoom and visible-range calls that scale against it. A shared
 * flag object lets only the first chart of each kind run the entrance animation.
 */
package app.chart.platform

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.chart.format.KiloLabelFormatter
import app.chart.format.KiloValueFormatter
import com.garsalio.newflash.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.flutter.plugin.platform.PlatformView

class DashboardChartView(context: Context, data: Any) : PlatformView {
    private var view: View
    private var chart: LineChart;
    private var layout: FrameLayout;
    /**
     * One entry per row, in row order, from the row's "date" truncated to Long, so x value i maps
     * to dates[i]; the same list is handed to DateAxisFormatter.
     */
    private var dates = ArrayList<Long>()
    private var type: DashboardType;
    private val startDate: Long;
    override fun getView(): View {
        return view
    }

    init {


        // Unchecked casts: a missing "data" key or a value of another shape makes construction
        // throw instead of showing an empty chart.
        val args = data as Map<String, Any>
        val rows = args["data"] as ArrayList<Map<String, Double>>
        // valueOf throws IllegalArgumentException when "type" is not exactly the name of a
        // DashboardType constant.
        type = DashboardType.valueOf(args["type"] as String);
        // The size check runs first, so a short list never reaches the index; for example, 20 rows
        // give 14 for production, and 10 rows give 0.
        startDate = when (type) {
            DashboardType.dashboardProduction -> {
                if (rows.size > 14 && rows[14] != null) 14L else 0L;
            }
            DashboardType.dashboardCo2 -> {
                if (rows.size > 16 && rows[16] != null) 16L else 0L;
            }

        };
        Log.v("HomeChart", "startDate $startDate")
        // These strings become the legend text of the two series; the second `when` below builds
        // the matching pair.
        val label1 = when (type) {
            DashboardType.dashboardProduction -> {
                "Actual"
            }
            DashboardType.dashboardCo2 -> {
                "Emission"
            }
            else -> ""
        };
        val label2 = when (type) {
            DashboardType.dashboardProduction -> {
                "Budget/FC"
            }
            DashboardType.dashboardCo2 -> {
                "Benchmark"
            }
            else -> ""
        };

        val set1 = ArrayList<Entry>();
        val set2 = ArrayList<Entry>();
        // getValue throws if a row has no "date", so every row needs one; a missing "value" or
        // "rifValue" only skips that point, and later points keep their row index as x, leaving a
        // gap. Rows {date, value 5} and {date, rifValue 3} give set1 (0,5) and set2 (1,3).
        rows.forEachIndexed { index, element ->
            dates.add(((element.getValue("date") as Double).toLong()))
            (element["value"])?.let { entry ->

                set1.add(
                        Entry(index.toFloat(), entry.toFloat())
                )
            }
            (element["rifValue"])?.let { entry ->
                set2.add(
                        Entry(index.toFloat(), entry.toFloat())
                )
            }
        }
        val ds1: LineDataSet = LineDataSet(set1, label1);
        ds1.color = ContextCompat.getColor(context, R.color.yellow_eni)
        // Alpha 255 makes the circle fully opaque, and the hole colour set below is the same as
        // the line colour, so each point draws as a solid dot.
        ds1.circleColors = listOf(ColorUtils.setAlphaComponent(ds1.color, 255))
        ds1.setDrawCircleHole(true)
        ds1.setDrawCircles(true)
        ds1.setDrawFilled(false)
        ds1.fillAlpha = 66
        ds1.fillColor = ds1.color
        ds1.circleHoleColor = ds1.color
        ds1.setDrawValues(false)
        ds1.setDrawHighlightIndicators(false)
        ds1.lineWidth = 2f;
        ds1.circleHoleRadius = 3f
        ds1.circleRadius = 5f

        // Styled exactly like ds1 except for its white colour, so the two series differ only in
        // colour and label.
        val ds2: LineDataSet = LineDataSet(set2, label2);
        ds2.color = Color.WHITE
        ds2.circleColors = listOf(ColorUtils.setAlphaComponent(ds2.color, 255))
        ds2.setDrawCircleHole(true)
        ds2.setDrawCircles(true)
        ds2.setDrawFilled(false)
        ds2.fillAlpha = 66
        ds2.fillColor = ds2.color
        ds2.circleHoleColor = ds2.color
        ds2.setDrawValues(false)
        ds2.setDrawHighlightIndicators(false)
        ds2.lineWidth = 2f;

        ds2.circleHoleRadius = 3f
        ds2.circleRadius = 5f
        val lineData = LineData(ds1, ds2);
        var format = CompactValueFormatter();
        // Inflated without a parent; the layout must contain views with ids chart and layout, or
        // the non-null fields below cannot be filled.
        view = LayoutInflater.from(context).inflate(R.layout.linear_chart_layout, null)
        chart = view.findViewById(R.id.chart);
        layout = view.findViewById(R.id.layout);
        layout.setBackgroundColor(Color.TRANSPARENT);
        chart.description.isEnabled = false // HIDE DESCRIPTION
        chart.setDragEnabled(true)
        // Dragging pans the chart, but scaling is off, so the only zoom is the one applied in code
        // below.
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        // Built-in tap and drag highlighting is off; the gesture listener installed below receives
        // the gesture start and end callbacks instead.
        chart.setHighlightPerTapEnabled(false)
        chart.setHighlightPerDragEnabled(false)

        chart.legend.textColor = Color.WHITE
        chart.legend.textSize = 11f
        chart.legend.isEnabled = true
        chart.legend.form = Legend.LegendForm.SQUARE
        chart.legend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT)

        // This `when` is an expression with no else, so adding a DashboardType constant stops
        // compilation here and at startDate until the new case is handled.
        val labelFormat = when (type) {
            DashboardType.dashboardProduction -> {
                KiloLabelFormatter
            }
            DashboardType.dashboardCo2 -> {
                KiloValueFormatter
            }
        };

        chart.setOnChartGestureListener(
                ChartGestureListener(
                        gestureStartHandler = ChartGestureListener.createHighlightOnPress(chart),
                        gestureEndHandler = ChartGestureListener.createHighlightClearer(chart)

                )
        )
        // The marker view gets the per-type formatter picked above and the marker_layout resource.
        val mv = ChartMarkerView(chart, context, R.layout.marker_layout, labelFormat);
        chart.setMarker(
                mv
        )




        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.xAxis.textColor = Color.parseColor("#E3E3E3")
        chart.xAxis.setDrawAxisLine(false)
        chart.xAxis.setDrawGridLines(false)
        // A granularity of 1 keeps x labels on whole indices, which are the only positions that
        // match an entry in dates.
        chart.xAxis.isGranularityEnabled = true
        chart.xAxis.granularity = 1f
        chart.xAxis.valueFormatter = DateAxisFormatter(dates)
        chart.setVisibleYRangeMaximum(2000f, AxisDependency.LEFT)
        chart.xAxis.axisMinimum = 0F;
        chart.axisLeft.setDrawGridLines(false)
        chart.axisLeft.isGranularityEnabled = true
        chart.axisLeft.setDrawZeroLine(true);

        chart.axisLeft.zeroLineColor = Color.WHITE;
        chart.axisLeft.xOffset = 0f;
        chart.axisLeft.textColor = Color.parseColor("#E3E3E3");

        chart.axisLeft.valueFormatter = format
        chart.axisRight.isEnabled = false

        // Data is set before the zoom and visible-range calls below, which scale against the axis
        // ranges worked out from it.
        chart.data = lineData

        // The longer of the two series decides the zoom, since a row can add a point to one series
        // and not the other.
        val maxSize = maxOf(set2.size, set1.size);

        if (maxSize > 6) {
            // Integer division: 20 points give div 3, so the x scale is 3.3 for production or 3.9
            // otherwise, about six points on screen; 13 points give 2.2 or 2.6; six or fewer
            // points skip the zoom.
            val div = maxSize / 6;
            val newRange = div.toFloat() * when (type) {
                DashboardType.dashboardProduction -> {
                    1.1f
                }
                else -> {
                    1.3f
                }
            };
            // Scales only x, by newRange, around the view centre; y stays at scale 1.
            chart.zoomToCenter(newRange, 1f);
        }
        chart.setVisibleXRangeMaximum(maxSize.toFloat())
        // Animate each dashboard chart only the first time it is shown
        if ((!ChartSeenFlags.productionAnimated && type == DashboardType.dashboardProduction) || (!ChartSeenFlags.co2Animated && type == DashboardType.dashboardCo2)) {
            // Runs for 2000 ms along x.
            chart.animateX(2000, Easing.r)
        }
        // The flags are set after the check above, so this chart still animates and only later
        // charts of the same type skip it.
        when (type) {
            DashboardType.dashboardProduction -> {
                if (!ChartSeenFlags.productionAnimated) {
                    ChartSeenFlags.productionAnimated = true
                }
            }
            DashboardType.dashboardCo2 -> {
                if (!ChartSeenFlags.co2Animated) {
                    ChartSeenFlags.co2Animated = true
                }
            }
            else -> {

            }
        }

    }

    /**
     * Releases nothing; the inflated view and chart are left as they are.
     */
    override fun dispose() {
    }
}
