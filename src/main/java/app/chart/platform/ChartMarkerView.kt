/*
 * Shows a highlight marker that lists one coloured label per data set of a LineChart. On each
 * highlight, refreshContent rebuilds the labels: findEntryIndex finds the touched entry's
 * position, and createLabelView builds a row for each data set's entry at that same position. draw
 * and getOffsetForDrawingAtPoint then pin the marker to the top of the chart, centred on the
 * touched x.
 */
package app.chart.platform

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garsalio.newflash.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.MPPointF

class ChartMarkerView(
    private val chart: LineChart,
    context: Context,
    layoutId: Int,
    private val formatter: (Entry) -> String
) : MarkerView(context, layoutId) {


    /**
     * Holds the label rows; it is emptied and refilled on every refreshContent call.
     */
    private val rootLayout: LinearLayout

    init {
        rootLayout = findViewById(R.id.markerRoot)
    }

    private fun createLabelView(entry: Entry, color: Int): View {
        // The row is inflated with this as parent only for layout params (attachToRoot false);
        // refreshContent adds it to rootLayout itself.
        val v = LayoutInflater.from(context).inflate(R.layout.item_marker_dataset_label, this, false) as LinearLayout
        val tv = v.findViewById<TextView>(R.id.tvValue)
        tv.text = formatter(entry)
        v.setBackgroundColor(color)
        return v
    }

    /**
     * Returns the entry's position within the first data set that contains it, or -1 when no set
     * does, which leaves refreshContent with no labels to show.
     */
    private fun findEntryIndex(entry: Entry?, dataSets: List<ILineDataSet>): Int {

        var entryIndex = -1
        val it: Iterator<ILineDataSet> = dataSets.iterator()
        while (it.hasNext()) {
            val dataSet = it.next()
            if (dataSet.contains(entry)) {
                entryIndex = dataSet.getEntryIndex(entry)
                break
            }
        }
        return entryIndex
    }


    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        // posY is replaced by 0 so the marker is drawn at the top edge, whatever the height of the
        // touched value.
        super.draw(canvas, posX, 0f)
    }

    /**
     * Shifts left by half the marker's width to centre it on posX, and down by 1.5 times the
     * legend's y position.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        return MPPointF(
            -(this.width/2).toFloat(),
            (chart.legend.y*1.5).toFloat()
        )
    }

    override fun refreshContent(entry: Entry?, highlight: Highlight?) {
        rootLayout.removeAllViews()

        val dataSets: List<ILineDataSet> = chart.data.dataSets
        val entryIndex = findEntryIndex(entry, dataSets)

        if (entryIndex != -1) {
            for (dataSet in dataSets) {
                // Sets are matched by index, not by x value: with the entry at index 3, a set
                // holding only 3 entries gets no label.
                if (dataSet.entryCount > entryIndex) {
                    val valueEntry = dataSet.getEntryForIndex(entryIndex)
                    val color = dataSet.color
                    val labelView = createLabelView(valueEntry, color)
                    rootLayout.addView(labelView)
                }
            }
        }
        super.refreshContent(entry, highlight)
    }

}
