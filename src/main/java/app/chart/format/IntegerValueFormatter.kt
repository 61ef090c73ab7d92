package app.chart.format

import com.github.mikephil.charting.data.Entry
import java.text.DecimalFormat

// formatta il valore y con separatore delle migliaia
internal object IntegerValueFormatter : (Entry) -> String {
    override fun invoke(entry: Entry): String {
        val format = DecimalFormat()
        // Whole number with default-locale grouping, e.g. 12345.6 gives "12,346".
        format.applyPattern("#,###") // #,###
         return (format.format(entry.y))

    }
}
