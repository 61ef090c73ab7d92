// Stand-in for MPAndroidChart (a chart renderer served by no registry here): finds what a touch point
// highlights.
package com.github.mikephil.charting.highlight;

public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
