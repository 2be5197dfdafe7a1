/*
 * Shows user prompts: toasts of fixed or custom duration, result messages and alert dialogs. Timed
 * toasts run through a main-looper Handler, which shows the toast after a delay and later cancels
 * it.
 */
package com.altevia.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.altevia.bean.ResultBean;

/**
 * 提示：Toast 与对话框
 */
public class TooltipUtils {

    /**
     * Bound to the main looper, so delayed toasts are created, shown and cancelled on the main
     * thread whatever thread calls showToast.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToastS(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * duration in milliseconds
     */
    public static void showToastS(Context context, String msg, int duration) {
        // Starts with no delay; the toast is still posted to the handler rather than shown inline.
        showToast(context, msg, duration, 0);
    }

    public static void showToastS(Context context, ResultBean result) {
        showToastS(context, result.getDisplayInfo());
    }

    public static void showToastL(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows msg after delay ms and hides it after duration ms (a toast shows at most ~3.5 s).
     */
    public static void showToast(final Context context, final String msg, final int duration, long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only short and long toasts exist, so anything above 2000 ms uses the long one
                // and the cancel below cuts it to duration; e.g. 1000 ms shows a short toast
                // cancelled after one second.
                final Toast toast = Toast.makeText(context, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.show();
                // Timed from when the toast is shown, so the toast disappears delay plus duration
                // milliseconds after the call.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, duration);
            }
        }, delay);
    }

    /**
     * An empty title shows none; a null or empty negativeText shows no negative button. A button with
     * no listener just closes the dialog.
     */
    public static AlertDialog showDialog(Context context, String title, String message,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener,
                                         String positiveText, String negativeText) {
        // The positive button is always added; the title and the negative button are added only
        // when their text is non-empty.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(positiveText, positiveListener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.show();
    }

    public static AlertDialog showDialog(Context context, String message,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener,
                                         String positiveText, String negativeText) {
        // Passes an empty title, which the main overload treats as no title.
        return showDialog(context, "", message, positiveListener, negativeListener, positiveText, negativeText);
    }
}
