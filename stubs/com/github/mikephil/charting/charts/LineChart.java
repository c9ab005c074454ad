/* Stand-in for the chart library (not served here): a line chart drawn as a plain polyline with x labels. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.List;

public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private LineData data;
    private boolean scaleXEnabled = true, scaleYEnabled = true;

    public LineChart(Context context) { this(context, null); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); paint.setTextAlign(Paint.Align.CENTER); paint.setTextSize(10 * getResources().getDisplayMetrics().density); }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public LineData getData() { return data; }
    public void setData(LineData data) { this.data = data; invalidate(); }
    public void setPinchZoom(boolean on) { }
    public boolean isScaleXEnabled() { return scaleXEnabled; }
    public void setScaleXEnabled(boolean on) { scaleXEnabled = on; }
    public boolean isScaleYEnabled() { return scaleYEnabled; }
    public void setScaleYEnabled(boolean on) { scaleYEnabled = on; }
    public void setAutoScaleMinMaxEnabled(boolean on) { }
    public void setDrawMarkers(boolean on) { }
    public void animateY(int durationMillis, Easing easing) { invalidate(); }
    public void fitScreen() { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSets().isEmpty()) return;
        // Only the first data set is drawn, as straight segments with x labels. The library draws
        // every set, plus fills, circles, cubic mode, limit lines, the legend, the description and
        // y labels.
        LineDataSet set = data.getDataSets().get(0);
        List<Entry> es = set.getEntries();
        if (es.isEmpty()) return;
        float pad = 32 * getResources().getDisplayMetrics().density, w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        float x0 = es.get(0).getX(), dx = es.get(es.size() - 1).getX() - x0;
        // The y range comes only from the left axis's minimum and maximum, which are 0 and 100
        // unless set. The library works the range out from the data unless the limits are set.
        float y0 = axisLeft.getAxisMinimum(), dy = axisLeft.getAxisMaximum() - y0;
        paint.setStrokeWidth(set.getLineWidth());
        float px = 0, py = 0;
        for (int i = 0; i < es.size(); i++) {
            Entry e = es.get(i);
            float x = pad + (dx == 0 ? w / 2 : (e.getX() - x0) / dx * w);
            float y = pad + h - (dy == 0 ? h / 2 : (e.getY() - y0) / dy * h);
            paint.setColor(set.getColor());
            if (i > 0) canvas.drawLine(px, py, x, y, paint);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(xAxis.getValueFormatter().getAxisLabel(e.getX(), xAxis), x, getHeight() - pad / 4, paint);
            px = x;
            py = y;
        }
    }
}
