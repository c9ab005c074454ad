/* Stand-in for the chart library (not served here): a horizontal marker line on an axis. */
package com.github.mikephil.charting.components;

public class LimitLine {
    private final float limit;

    /**
     * The label is dropped here; the library keeps it and draws it.
     */
    public LimitLine(float limit, String label) { this.limit = limit; }

    public float getLimit() { return limit; }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }
}
