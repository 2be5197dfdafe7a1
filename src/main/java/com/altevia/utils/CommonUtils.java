/*
 * Small shared helpers: debug logging switched by AppConfig.DEBUG, dp to pixel conversion,
 * trimming whole numbers, a device identifier with a fallback, null-or-empty checks, and a
 * verification-code dialog built in code. The dialog is laid out from LinearLayouts sized with
 * Dp2Px and created through AlertDialog.Builder. Its get-code, cancel and sure taps, and its
 * dismissal, all go to one OnDynamicCodeDialogClickListener.
 */
package com.altevia.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.global.AppConfig;

import java.util.List;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * Debug log under the caller's class name; with args, msg is a String.format pattern.
     */
    public static void LOG_D(Class<?> c, Object msg, Object... args) {
        if (AppConfig.DEBUG) {
            // Without args msg is logged as it is, so a '%' in it is not read as a format; a null
            // msg logs "null".
            Log.d(c.getSimpleName(), args.length > 0 ? String.format(String.valueOf(msg), args) : String.valueOf(msg));
        }
    }

    public static int Dp2Px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 15 dp at density 1.5 is 22.5 +
        // 0.5, which gives 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 12.0 gives "12", 12.5 gives "12.5".
     */
    public static String doubleTrans(double d) {
        // Math.rint gives the nearest whole value, so equality means d has no fraction; NaN fails
        // the test and prints as "NaN".
        if (d == Math.rint(d)) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    /**
     * The device id; where the system refuses it (no READ_PHONE_STATE, or Android 10 and later) the
     * ANDROID_ID stands in.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            // getDeviceId can return null when no id is available, or throw SecurityException
            // without the permission; in either case ANDROID_ID is returned.
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (id != null) {
                return id;
            }
        } catch (SecurityException e) {
            // falls through to ANDROID_ID
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNullOrEmpty(String s) {
        // Only null and "" count as empty; a string of spaces does not.
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Dialog asking for a dynamic verification code: message, a code field with a "get code"
     * button, and cancel / sure. Cancel and sure close the dialog after the listener runs.
     */
    public static AlertDialog showDynamicCodeDialog(Context context, String title, String msg, boolean cancelable,
                                                    final OnDynamicCodeDialogClickListener listener) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp of padding on all four sides, converted to pixels for this screen.
        int pad = Dp2Px(context, 16);
        root.setPadding(pad, pad, pad, pad);
        TextView tvMsg = new TextView(context);
        tvMsg.setText(msg);
        root.addView(tvMsg);
        LinearLayout codeRow = new LinearLayout(context);
        final EditText etCode = new EditText(context);
        // Width 0 with weight 1 lets the field take whatever width the button leaves in the row.
        codeRow.addView(etCode, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final Button btnGetCode = new Button(context);
        btnGetCode.setText("获取验证码");
        codeRow.addView(btnGetCode);
        root.addView(codeRow);
        LinearLayout buttonRow = new LinearLayout(context);
        final TextView tvCancel = new TextView(context);
        tvCancel.setText("取消");
        final TextView tvSure = new TextView(context);
        tvSure.setText("确定");
        // One params object serves both labels, so each gets half the row and a height of 44 dp.
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, Dp2Px(context, 44), 1);
        buttonRow.addView(tvCancel, half);
        buttonRow.addView(tvSure, half);
        tvCancel.setGravity(android.view.Gravity.CENTER);
        tvSure.setGravity(android.view.Gravity.CENTER);
        root.addView(buttonRow);

        // cancelable controls cancelling with the back key; a cancel still dismisses, so onDismiss
        // fires in that case too.
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(root)
                .setCancelable(cancelable).create();
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the button and the field, so it can count down on the button
                // or read the code; the dialog stays open.
                listener.onGetCode(btnGetCode, etCode);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(tvCancel, etCode);
                // The listener runs before dismiss, so it can still read etCode; dismiss then
                // triggers onDismiss, so each cancel or sure tap reaches two callbacks.
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSure(tvSure, etCode);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss(d);
            }
        });
        // The dialog is already showing when it is returned, so the caller can dismiss it later.
        dialog.show();
        return dialog;
    }

    /**
     * Callbacks of showDynamicCodeDialog; every tap calls the listener without a null check, so it
     * must not be null.
     */
    public interface OnDynamicCodeDialogClickListener {
        void onGetCode(Button view, EditText editText);

        void onCancel(TextView view, EditText editText);

        void onDismiss(DialogInterface dialog);

        void onSure(TextView view, EditText editText);
    }
}
