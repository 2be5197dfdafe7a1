/*
 * Restyles a Snackbar: it sets the view's background, or inflates an extra layout into the row
 * that holds the message and action.
 */
package com.altevia.utils;

import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Snackbar 样式
 */
public class SnackbarUtil {

    /** 主题色（same as R.color.title） */
    public static int mainColor = 0xff2d7cf6;

    public static void setSnackbarColor(Snackbar snackbar, int backgroundColor) {
        snackbar.getView().setBackgroundColor(backgroundColor);
    }

    /**
     * 向 Snackbar 的内容行中第 index 个位置加入 layoutId 的布局
     */
    public static void SnackbarAddView(Snackbar snackbar, int layoutId, int index) {
        // Relies on the Snackbar view's first child being the LinearLayout content row; inflating
        // with attachToRoot false still gives the new view LinearLayout params before addView
        // places it.
        LinearLayout content = (LinearLayout) ((Snackbar.SnackbarLayout) snackbar.getView()).getChildAt(0);
        View add = LayoutInflater.from(content.getContext()).inflate(layoutId, content, false);
        content.addView(add, index);
    }
}
