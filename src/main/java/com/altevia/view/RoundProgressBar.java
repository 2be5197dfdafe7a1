/*
 * Draws a ring: a full background circle, then a foreground arc clockwise from the top covering
 * progress/max of a turn, with the whole-number percentage centred inside. Setters store the value
 * and invalidate, so each onDraw reads the current fields.
 */
package com.altevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.altevia.miaofen.R;

/**
 * 圆环进度条，中间显示百分比。默认最大值为100。
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    private int textColor;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = ContextCompat.getColor(context, R.color.progress_bar_bg);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Only capped at max; e.g. with max 100, 150 is stored as 100.
        this.progress = Math.min(progress, max);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setTextColor(int colorValue) {
        this.textColor = colorValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is one twelfth of the width, and the oval is inset by half of it so the ring
        // stays inside the view; e.g. a 120 px view gets a 10 px ring on an oval from 5 to 115.
        float stroke = getWidth() / 12f;
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.progress_bar_bg));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.progress_bar_fg));
        // Start angle -90 is the top; e.g. progress 25 of 100 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(getHeight() / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Integer division truncates: progress 1 of max 3 shows 33%.
        String text = progress * 100 / max + "%";
        // Ascent is negative, so subtracting ascent and descent centres the text's height on the
        // view's middle.
        canvas.drawText(text, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
