/* Stand-in for the chart library (not served here): one line's entries and styling. */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import java.util.List;

public class LineDataSet {
    public enum Mode { CUBIC_BEZIER }

    private final List<Entry> entries;
    private float lineWidth = 1f;
    private int color = Color.BLUE;
    private Drawable fillDrawable;
    private Mode mode;

    /**
     * The label is dropped here; the library keeps it for the legend.
     */
    public LineDataSet(List<Entry> entries, String label) { this.entries = entries; }

    public List<Entry> getEntries() { return entries; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float w) { lineWidth = w; }
    public int getColor() { return color; }
    public void setColor(int c) { color = c; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable d) { fillDrawable = d; }
    public Mode getMode() { return mode; }
    public void setMode(Mode m) { mode = m; }
    public void setDrawCircles(boolean on) { }
    public void setDrawFilled(boolean on) { }
    public void setDrawValues(boolean on) { }
}
