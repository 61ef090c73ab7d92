/*
 * Formats pie values as compact numbers followed by a rounded percentage in parentheses. The
 * percentage is found by looking up the value's position in a list kept parallel to percs, so the
 * two lists must line up index for index. indexOf returns the first equal value, so slices with
 * equal values all show the percentage of the first one.
 */
package app.chart.platform

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

class PercentValueFormatter(
        private var values: ArrayList<Float>,
        private var percs: ArrayList<Float>
) : IValueFormatter, IAxisValueFormatter {


    private val formatter: LargeValueFormatter;

    init {
        formatter = LargeValueFormatter()
        formatter.setMaxLength(4);
    }


    /**
     * With a null percentage only the number is shown; 1500 with 25 gives "1.5k(25.0%)", since the
     * rounded Float keeps its ".0".
     */
    private fun formatPercent(f: Float, perc: Float?): String {
        if (perc == null) return formatValue(f);
        return formatValue(f) + "(" + roundTo(2, perc) + "%)"
    }

    /**
     * Up to 1e3, including every negative value, the number prints plainly; from 1e3 to below 1e6
     * it gets "k", and from 1e6 up "M". For example, 2000 gives "2k", 2500000 gives "2.5M",
     * 3000000 gives "3.0M" and then "3M", and 3.14159 gives 3.14.
     */
    private fun formatValue(f: Float): String {
        val kilo = f / 1000f
        val milion = f / 1000000f
        if (f >= 1e3f && f < 1e6f) {
            val isInt = floor(kilo) == kilo
            val res: String;
            if (isInt) {
                res = "${kilo.toInt()}k".replace(".0", "");
            } else {
                res = "${roundTo(2, kilo)}k".replace(".0k", "k")
            }
            return res;
        }
        if (f >= 1e6f) {
            val val1 = roundTo(2, milion);
            return "${val1}M".replace(".0M", "M");
        }

        val isInt = floor(f) == f
        if (isInt) {
            return f.toInt().toString();
        }
        return roundTo(2, f).toString();
    }

    /**
     * Scales by 10^places, rounds to the nearest Int and divides back; 1.234 becomes 123.4, then
     * 123, then 1.23.
     */
    private fun roundTo(decimalPlace: Int, number: Float): Float {
        val factor = (10.0.pow(decimalPlace.toDouble())).toFloat()
        return (number * factor).roundToInt() / factor
    }

    override fun getFormattedValue(value: Float, entry: Entry, dataSetIndex: Int, viewPortHandler: ViewPortHandler): String {
        val index = values.indexOf(value)
        return formatPercent(value, percs[index]);
    }

    /**
     * Axis labels go through the same lookup as slice values, so they also need a match in values.
     */
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        val index = values.indexOf(value)
        return formatPercent(value, percs[index]);
    }
}
