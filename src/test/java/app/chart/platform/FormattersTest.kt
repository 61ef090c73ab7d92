/*
 * Checks the chart label formatters against fixed expected strings, running under Robolectric.
 */
package app.chart.platform

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.ViewPortHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormattersTest {

    @Test
    fun compactValuesTakeKBelowAMillionMFromAMillionAndNoSuffixOtherwise() {
        // 12,345 is expected to lose its fraction as 12k, while millions keep two decimals.
        assertEquals("12k", CompactValueFormatter().getFormattedValue(12_345f, null))
        assertEquals("1.00M", CompactValueFormatter().getFormattedValue(1_000_000f, null))
        assertEquals("2.50M", CompactValueFormatter().getFormattedValue(2_500_000f, null))
        assertEquals("7.5", CompactValueFormatter().getFormattedValue(7.5f, null))
        // A negative thousand is expected with digit grouping and no k suffix.
        assertEquals("-5,000", CompactValueFormatter().getFormattedValue(-5_000f, null))
    }

    @Test
    fun percentValuesShortenTheValueAndAddItsOwnPercent() {
        val values = arrayListOf(2_000f, 1_500f, 2_500_000f, 7f, 7.25f)
        // The expected percents pair with the values by position, so 1,500, the second value, gets
        // 12.5%.
        val formatter = PercentValueFormatter(values, arrayListOf(10f, 12.5f, 33.333f, 50f, 1f))

        assertEquals(
            listOf("2k(10.0%)", "1.5k(12.5%)", "2.5M(33.33%)", "7(50.0%)", "7.25(1.0%)"),
            values.map { formatter.getFormattedValue(it, Entry(0f, it), 0, ViewPortHandler()) }
        )
        // The axis overload is expected to give the same label as the entry overload.
        assertEquals("1.5k(12.5%)", formatter.getFormattedValue(1_500f, XAxis()))
    }

    @Test
    fun dateAxisReadsTheDateAtTheTruncatedIndex() {
        val formatter = DateAxisFormatter(arrayListOf(1_710_504_000_000L, 1_710_590_400_000L))

        // 1.7 truncates to index 1, which picks the second timestamp.
        assertEquals("16 Mar 24", formatter.getFormattedValue(1.7f, null))
    }
}
