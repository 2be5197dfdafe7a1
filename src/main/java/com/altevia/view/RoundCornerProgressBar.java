/*
 * Draws a pill-shaped bar: a full-width rounded background first, then a rounded foreground from
 * the left edge whose width follows progress out of 100. Each setProgress call redraws it.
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
 * 圆角进度条，进度 0~100
 */
public class RoundCornerProgressBar extends View {
    private static final float MAX = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        // Clamps to 0..100; e.g. 120 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(ContextCompat.getColor(getContext(), R.color.progress_bar_bg));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The filled part is never narrower than its rounded ends.
        rect.right = Math.max(getHeight(), getWidth() * progress / MAX);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.progress_bar_fg));
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
