// Stand-in for MPAndroidChart (a chart renderer served by no registry here), under the short name the
// project calls: unit conversion.
package y0;

import android.content.res.Resources;

public final class i_2 {
    private i_2() {
    }

    /** Density-independent pixels to pixels. */
    public static float e(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
