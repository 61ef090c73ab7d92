// Stand-in for MPAndroidChart (a chart renderer served by no registry here): a chart's description text.
package com.github.mikephil.charting.components;

/**
 * Has no settable text, unlike MPAndroidChart's Description.
 */
public class Description extends ComponentBase {
}
