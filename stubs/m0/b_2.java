// Stand-in for MPAndroidChart (a chart renderer served by no registry here), under the short name the
// project calls: the easing that the charts animate with.
package m0;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class b_2 {
    private b_2() {
    }

    public static final TimeInterpolator r = new AccelerateDecelerateInterpolator();
}
