/*
 * Formats an entry as a date label: readDate supplies epoch milliseconds, which are shown in the
 * default locale as two-digit day, short month name and four-digit year.
 */
package app.chart.format

import com.github.mikephil.charting.data.Entry
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class DateValueFormatter(private val readDate: (Entry) -> Long): (Entry) -> String {

    override fun invoke(entry: Entry): String {
        val format: DateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = readDate.invoke(entry)
        return format.format(calendar.time)
    }
}
