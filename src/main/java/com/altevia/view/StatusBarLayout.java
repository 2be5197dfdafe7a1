/*
 * A spacer whose height is fixed at measure time. The height equals the system status bar height
 * when the hosting activity's window draws under the status bar, and is 0 otherwise. onMeasure
 * calls drawsUnderStatusBar, which finds the activity and checks its window flags, and
 * getStatusBarHeight, which reads the platform dimension.
 */
package com.altevia.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 状态栏占位：界面画到状态栏下面(沉浸式)时高度等于状态栏高度，否则高度为0。
 */
public class StatusBarLayout extends FrameLayout {

    public StatusBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = drawsUnderStatusBar() ? getStatusBarHeight() : 0;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    private boolean drawsUnderStatusBar() {
        Context context = getContext();
        // A view can be inflated with a wrapping context, such as a themed one, so wrappers are
        // unwrapped until an Activity appears or no wrapper is left.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // FLAG_TRANSLUCENT_STATUS exists only from API 19. Without an Activity there is no window
        // to inspect, so the spacer collapses to 0.
        if (Build.VERSION.SDK_INT < 19 || !(context instanceof Activity)) {
            return false;
        }
        Window window = ((Activity) context).getWindow();
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
                || (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
    }

    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such platform dimension exists, and the height is then
        // 0.
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
