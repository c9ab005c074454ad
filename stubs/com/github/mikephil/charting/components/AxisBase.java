/* Stand-in for the chart library (not served here): settings shared by the x and y axes. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean granularityEnabled;
    private int labelCount = 6;
    private ValueFormatter valueFormatter = new ValueFormatter();

    /**
     * The grid line, axis line and label switches are ignored here; the library honours them.
     */
    public void setDrawGridLines(boolean on) { }
    public void setDrawAxisLine(boolean on) { }
    public void setDrawLabels(boolean on) { }
    public boolean isGranularityEnabled() { return granularityEnabled; }
    public void setGranularityEnabled(boolean on) { granularityEnabled = on; }
    public int getLabelCount() { return labelCount; }
    public void setLabelCount(int count) { labelCount = count; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter f) { valueFormatter = f == null ? new ValueFormatter() : f; }
}
