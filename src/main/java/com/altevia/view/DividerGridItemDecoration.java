/*
 * Draws grid lines for a RecyclerView: getItemOffsets reserves a strip of size pixels on each
 * item's right and bottom edges. onDraw then paints those strips in the divider colour behind the
 * items.
 */
package com.altevia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.altevia.miaofen.R;

/**
 * 网格分割线：每个格子的右边和下边画一条1dp的线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    public DividerGridItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.divider_grid));
        // About 1 dp in pixels, never below 1: density 2.75 rounds to 3 px and density 0.75 rounds
        // to 1.
        size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs size pixels past the bottom, so it also fills the corner where
            // the two strips meet.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}
