// Stand-in for MPAndroidChart (a chart renderer served by no registry here), under the short name the
// project calls: holds the kind of gesture a chart last performed.
package v0;

public final class b_2 {
    private b_2() {
    }

    public enum a_2 {
        NONE, DOUBLE_TAP, LONG_PRESS
    }
}
