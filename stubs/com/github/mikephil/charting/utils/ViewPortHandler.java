/* Stand-in for the chart library (not served here): the chart's zoom limits. */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float maxScaleX = Float.MAX_VALUE;

    public float getMaxScaleX() { return maxScaleX; }
    public void setMaximumScaleX(float max) { maxScaleX = max; }
}
