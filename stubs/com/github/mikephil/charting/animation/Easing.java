// Stand-in for MPAndroidChart (a chart renderer served by no registry here): the easing that the
// charts animate with. The project names it only by its short name, r.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class Easing {
    private Easing() {
    }

    public static final TimeInterpolator r = new AccelerateDecelerateInterpolator();
}
