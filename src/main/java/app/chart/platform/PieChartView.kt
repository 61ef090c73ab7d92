/*
 * Builds a donut pie chart platform view from a "data" list whose rows hold a "value", a "perc",
 * an optional "type" used as the label and an optional "color" string. Each row becomes one slice,
 * and its value and percentage are also added in row order to two parallel lists that
 * PercentValueFormatter uses to label slices outside the pie. Highlighting is turned off at the
 * data, data set and chart levels, and the chart animates every time it is built.
 */
package app.chart.platform

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.garsalio.newflash.R
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import io.flutter.plugin.platform.PlatformView

class PieChartView(context: Context, data: Any) : PlatformView {
    private var view: View
    private var chart: PieChart;

    init {
        val args: Map<String, Any?> = data as Map<String, Any?>
        val rows = args["data"] as ArrayList<Map<String, Any>>
        val entries = ArrayList<PieEntry>();
        val values = ArrayList<Float>();
        val percents = ArrayList<Float>();
        val colors = ArrayList<Int>();
        val tot = rows.fold(0.0) { a, o -> a + (o["value"] as Double) }

        rows.forEach { entry ->
            var label = "";
            // A missing "type" leaves the label empty; any other object is shown through toString.
            val type = entry["type"];
            if (type != null) {
                label = type.toString()
            }
            // "value" and "perc" must be present as Doubles, or the cast throws and the view is
            // not built.
            val value = (entry["value"] as Double).toFloat()
            val perc = (entry["perc"] as Double).toFloat()
            // A missing or blank colour falls back to grey; any other string goes to parseColor,
            // which throws IllegalArgumentException on text it cannot read.
            val c = entry["color"]?.toString() ?: "#CCCCCC";
            val colorString = c.trim()
            // These appends keep values and percents in the same order as entries, which the
            // formatter's index lookup relies on.
            values.add(value)
            percents.add(perc)
            val pieEntry = PieEntry(value, label);
            val color = if (colorString.isNotEmpty() && !colorString.isBlank()) {
                Log.i("info colorString ", "--" + colorString + "--")
                Color.parseColor(colorString);
            } else Color.parseColor("#CCCCCC");
            entries.add(pieEntry);
            colors.add(color);

        }
        val pieDataSet = PieDataSet(entries, "");
        pieDataSet.colors = colors;
        val formatter = PercentValueFormatter(values, percents);
        pieDataSet.valueFormatter = formatter;
        pieDataSet.setDrawIcons(false);
        pieDataSet.sliceSpace = 2f;
        // Labels and values are drawn outside the slices, joined by lines whose colour, length and
        // width are set below.
        pieDataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE;
        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE;
        pieDataSet.valueTextSize = 12f;
        pieDataSet.valueTextColor = Color.WHITE;
        pieDataSet.valueLineColor = Color.WHITE;
        pieDataSet.isHighlightEnabled = false;
        pieDataSet.selectionShift = 30f;
        pieDataSet.valueLinePart2Length = 0.8f;
        pieDataSet.valueLineWidth = 0.2f;


        val pieData = PieData(pieDataSet);
        pieData.isHighlightEnabled = false;
        pieData.setValueTextColor(Color.WHITE);
        view = LayoutInflater.from(context).inflate(R.layout.pie_chart_layout, null)
        chart = view.findViewById(R.id.pie_chart);
        chart.data = pieData;
        chart.legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        chart.legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        chart.legend.orientation = Legend.LegendOrientation.VERTICAL
        chart.legend.xEntrySpace = 8f;
        chart.legend.yEntrySpace = 8f;
        chart.legend.xOffset = 20f;
        chart.legend.textSize = 10f;
        chart.legend.textColor = Color.WHITE;
        chart.legend.isEnabled = true
        chart.setEntryLabelColor(Color.WHITE)



        // With tap highlighting off and no highlighter, touching a slice selects nothing.
        chart.isHighlightPerTapEnabled = false;
        chart.setHighlighter(null);
        chart.isDrawHoleEnabled = true;
        // Slice labels are not drawn on the pie, so the legend is the only place they appear.
        chart.setDrawEntryLabels(false)
        chart.setHoleColor(Color.BLACK);
        // The hole takes 20% of the radius and the black transparent ring reaches to 30%.
        chart.setHoleRadius(20f);
        chart.setDrawSlicesUnderHole(false);
        chart.setTransparentCircleRadius(30f);
        chart.setTransparentCircleColor(Color.BLACK);
        chart.animateX(2000, Easing.r)

    }

    override fun getView(): View {
        return view
    }


    override fun dispose() {
    }
}
