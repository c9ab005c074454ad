/* Stand-in for the chart library (not served here): turns axis values into label text. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public class ValueFormatter {
    public String getAxisLabel(float value, AxisBase axis) { return String.valueOf(value); }
}
