// Stand-in for MPAndroidChart (a chart renderer served by no registry here): shortens a value to a
// number of thousands, millions, ... with the matching suffix, in at most maxLength characters.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class LargeValueFormatter implements IAxisValueFormatter {
    private String[] suffix = {"", "k", "m", "b", "t"};
    private int maxLength = 5;

    public void setSuffix(String[] suffix) {
        this.suffix = suffix;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        BigDecimal scaled = new BigDecimal(Float.toString(value));
        int group = 0;
        while (scaled.abs().compareTo(BigDecimal.valueOf(1000)) >= 0 && group < suffix.length - 1) {
            scaled = scaled.movePointLeft(3);
            group++;
        }
        // As many decimals as fit; a value too long even without them keeps its whole part.
        String text = null;
        for (int decimals = Math.max(maxLength, 0); decimals >= 0; decimals--) {
            text = scaled.setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + suffix[group];
            if (text.length() <= maxLength) {
                break;
            }
        }
        return text;
    }
}
