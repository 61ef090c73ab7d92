/*
 * Labels x-axis positions with dates, treating each position as an index into a list of epoch
 * milliseconds.
 */
package app.chart.platform

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar

class DateAxisFormatter(
    private val dates: ArrayList<Long>
) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val calendar = Calendar.getInstance()
        // The float is truncated, so 2.7 reads dates[2]; a position past the end of the list
        // throws.
        calendar.timeInMillis = dates[value.toInt()]
        val formatter = SimpleDateFormat("dd MMM yy")
        return formatter.format(calendar.time)
    }
}
