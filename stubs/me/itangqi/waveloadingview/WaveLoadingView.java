/* Stand-in for the WaveLoadingView library (not served here): a flat water level with a centred title. */
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String centerTitle = "";
    private int progressValue;

    public WaveLoadingView(Context context) { this(context, null); }
    public WaveLoadingView(Context context, AttributeSet attrs) { super(context, attrs); paint.setTextAlign(Paint.Align.CENTER); }

    public String getCenterTitle() { return centerTitle; }
    public void setCenterTitle(String title) { centerTitle = title; invalidate(); }
    public int getProgressValue() { return progressValue; }
    public void setProgressValue(int value) { progressValue = value; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight(), p = Math.max(0, Math.min(100, progressValue));
        paint.setColor(0xFF2196F3);
        // A flat rectangle fills up to the level, with no wave or animation, unlike the library.
        canvas.drawRect(0, h - h * p / 100f, w, h, paint);
        if (centerTitle == null) return;
        paint.setColor(0xFF212121);
        paint.setTextSize(Math.max(12f, h / 6f));
        canvas.drawText(centerTitle, w / 2f, h / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
