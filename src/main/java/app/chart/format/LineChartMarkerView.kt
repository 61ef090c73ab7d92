package app.chart.format

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garsalio.newflash.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.utils.Utils

/**
 * Marker for a [LineChart] that shows the values of all datasets at the selected index along the bottom
 * of the chart and the date of the selected entry at the top.
 * @param formatter ({[Entry]} -> [String]) returns a formatted [String] containing the value of dataset as y
 * @param dateFormatter ({[Entry]} -> [String]) reads the date of the data & returns it as formatted [String]
 */
class LineChartMarkerView(
        lineChart: LineChart,
        context: Context,
        formatter: (Entry) -> String,
        dateFormatter: (Entry) -> String
) : MarkerView(context, R.layout.item_empty) {
    /**
     * This marker only forwards draw and refresh calls to these two child markers.
     */
    private val datasetMarker: MarkerView
    private val dateMarker: MarkerView

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        datasetMarker.draw(canvas, posX, posY)
        dateMarker.draw(canvas, posX, posY)
    }

    /**
     * Both children are refreshed on every selection, so the date and the values always describe
     * the same entry.
     */
    override fun refreshContent(entry: Entry?, highlight: Highlight?) {
        datasetMarker.refreshContent(entry, highlight)
        dateMarker.refreshContent(entry, highlight)
    }

    init {
        datasetMarker = DatasetMarkerView(lineChart, context, formatter)
        dateMarker = DateMarkerView(context, dateFormatter)
    }

    /**
     * Displays the date for an [Entry]
     * @param formatter ({[Entry]} -> [String]) extracts & formats the date to be displayed in the view
     * @see dateText
     */
    private class DateMarkerView(context: Context, private val formatter: (Entry) -> String) :
            MarkerView(context, R.layout.item_landscape_marker_date) {

        private val dateText = findViewById<TextView>(R.id.tvDate)

        /**
         * posY is not used. The date is centred horizontally on posX at a vertical offset that
         * does not depend on the entry.
         */
        override fun draw(canvas: Canvas, posX: Float, posY: Float) {
            val save = canvas.save()
            canvas.translate(posX - width / 2, Utils.convertDpToPixel(4f))
            // This is the one-argument View.draw, not this override. It renders the inflated
            // layout at the translated origin.
            draw(canvas)
            // Undoes the translate so later chart drawing is not shifted.
            canvas.restoreToCount(save)
        }

        /** Replaces the current value of [dateText] with the formatted date returned by [formatter]
         * @param entry The Entry selected
         * @see MarkerView.refreshContent
         */
        override fun refreshContent(entry: Entry?, highlight: Highlight?) {
            // A null entry keeps the previous date text.
            if (entry != null) {
                dateText.text = formatter(entry)
            }

            super.refreshContent(entry, highlight)
        }
    }

    /**
     * Displays the formatted values of every dataset at the index of the selected entry
     * @property chart may hold multiple ([ILineDataSet]) datasets
     * @property formatter ({[Entry]} -> [String]) formats the value of the selected entry into a readable [String]
     */
    private class DatasetMarkerView(
            private val chart: LineChart,
            context: Context,
            private val formatter: (Entry) -> String
    ) :
            MarkerView(context, R.layout.item_landscape_marker_root) {

        private val markerRoot = findViewById<ViewGroup>(R.id.markerRoot)

        /**
         * Inflated without attaching. The caller adds the label to markerRoot.
         */
        private fun createLabelView(entry: Entry, color: Int): View {
            val labelView = LayoutInflater.from(context).inflate(
                    R.layout.item_landscape_marker_dataset_label,
                    this,
                    false
            ) as TextView

            labelView.text = formatter(entry)
            labelView.setBackgroundColor(color)

            return labelView
        }

        /**
         * Returns the index of [entry] in the first dataset that contains it, or -1
         * @param entry The selected Entry
         * @param datasets dataset to match with selected [entry]
         */
        private fun findHighlightIndex(entry: Entry?, datasets: MutableList<ILineDataSet>): Int {
            for (set in datasets) {
                if (set.contains(entry)) {
                    return set.getEntryIndex(entry)
                }
            }

            return -1
        }

        override fun draw(canvas: Canvas, posX: Float, posY: Float) {
            val save = canvas.save()
            // posX and posY are not used, so the labels stay fixed while the highlight moves.
            canvas.translate(chart.viewPortHandler.offsetLeft() + chart.legend.xOffset, chart.bottom - Utils.convertDpToPixel(24f))
            draw(canvas)
            canvas.restoreToCount(save)
        }

        /** For every dataset holding a value at the selected index, adds a label with that value
         * on a background of the dataset's color
         * @param entry The Entry selected
         * @see MarkerView.refreshContent
         */
        override fun refreshContent(entry: Entry?, highlight: Highlight?) {
            // Cleared first so labels from the previous selection never pile up.
            markerRoot.removeAllViews()

            val dataSets = chart.data.dataSets
            val highlightEntryIndex = findHighlightIndex(entry, dataSets)

            // When no dataset matches the entry, the marker shows no labels.
            if (highlightEntryIndex != -1) {
                for (set in dataSets) {
                    // Only datasets that pass this bound get a label, so fewer labels than series
                    // can appear.
                    if (set.entryCount > highlightEntryIndex) {
                        markerRoot.addView(createLabelView(set.getEntryForIndex(highlightEntryIndex), set.color))
                    }
                }
            }

            // The superclass measures and lays out the view again after its children changed.
            super.refreshContent(entry, highlight)
        }
    }
}
