/*
 * Turns axis values into short labels by scaling them into thousands or millions, reusing one
 * DecimalFormat whose pattern is reset on every call.
 */
package app.chart.platform

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.DecimalFormat

// Shortens axis values with "k" and "M" suffixes
class CompactValueFormatter : IAxisValueFormatter {

    private val formatter: DecimalFormat = DecimalFormat()

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        var valueToFormat = value
        val multiplier: String
        when {
            // Example: 25400 falls here, becomes 25.4 and prints as 25k, while 2500000 takes the
            // next branch and prints as 2.50M. Negative values and values of a billion or more use
            // the plain pattern.
            value in 1_000f..1_000_000f && value < 1_000_000 -> {
                valueToFormat /= 1_000
                formatter.applyPattern("###,###")
                multiplier = "k"
            }
            value in 1_000_000f..1_000_000_000f && value < 1_000_000_000 -> {
                valueToFormat /= 1_000_000
                formatter.applyPattern("###,###.00")
                multiplier = "M"
            }
            else -> {
                formatter.applyPattern("#,##0.###")
                multiplier = ""
            }
        }
        return "${formatter.format(valueToFormat)}$multiplier"
    }

}
