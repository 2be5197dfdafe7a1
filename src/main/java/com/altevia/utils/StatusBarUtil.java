package com.altevia.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：着色，或透明让页面画到状态栏下面（Android 5.0 起；更早的版本保留系统状态栏）
 */
public class StatusBarUtil {

    /**
     * Colours the status bar (color darkened by statusBarAlpha, 0..255) and lets the content root
     * fit the system windows, which gives it the status bar's top padding.
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        float a = 1 - statusBarAlpha / 255f;
        window.setStatusBarColor(Color.rgb((int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5),
                (int) (Color.blue(color) * a + 0.5)));
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(true);
            root.setClipToPadding(true);
            root.requestApplyInsets();
        }
    }

    /**
     * Draws the page under a status bar that is black at statusBarAlpha (0 = fully transparent);
     * needOffsetView, if given, is moved down by the status bar height.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        if (needOffsetView != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += activity.getResources().getDimensionPixelSize(id);
            needOffsetView.setLayoutParams(lp);
        }
    }
}
