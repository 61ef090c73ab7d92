// Stand-in for MPAndroidChart (a chart renderer served by no registry here): unit conversion.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    /** Density-independent pixels to pixels. */
    public static float convertDpToPixel(float dp) {
        // Uses system density directly; MPAndroidChart needs Utils.init first.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
