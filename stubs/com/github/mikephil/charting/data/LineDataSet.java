/* Stand-in for the chart library (not served here): one line's entries and styling. */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import java.util.List;

public class LineDataSet {
    public enum Mode { CUBIC_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private float lineWidth = 1f;
    private int color = Color.BLUE;
    private Drawable fillDrawable;
    private Mode mode;
    private boolean drawCircles = true, drawFilled, drawValues = true;

    public LineDataSet(List<Entry> entries, String label) { this.entries = entries; this.label = label; }

    public List<Entry> getEntries() { return entries; }
    public String getLabel() { return label; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float w) { lineWidth = w; }
    public int getColor() { return color; }
    public void setColor(int c) { color = c; }
    public Drawable getFillDrawable() { return fillDrawable; }
    public void setFillDrawable(Drawable d) { fillDrawable = d; }
    public Mode getMode() { return mode; }
    public void setMode(Mode m) { mode = m; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public void setDrawCircles(boolean on) { drawCircles = on; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setDrawFilled(boolean on) { drawFilled = on; }
    public boolean isDrawValuesEnabled() { return drawValues; }
    public void setDrawValues(boolean on) { drawValues = on; }
}
