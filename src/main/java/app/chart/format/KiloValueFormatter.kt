/*
 * Scales y the same way as KiloLabelFormatter: divided by 1000 with one decimal, so 12345 gives
 * "12.3".
 */
package app.chart.format

import com.github.mikephil.charting.data.Entry
import java.text.DecimalFormat

internal object KiloValueFormatter : (Entry) -> String {
    override fun invoke(entry: Entry): String {
        val format = DecimalFormat()
        format.applyPattern("#.0")
        return format.format((entry.y/1000))
    }
}
