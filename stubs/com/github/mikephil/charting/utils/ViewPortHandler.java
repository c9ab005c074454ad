/* Stand-in for the chart library (not served here): the chart's zoom limits; nothing zooms here. */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    public void setMaximumScaleX(float max) { }
}
