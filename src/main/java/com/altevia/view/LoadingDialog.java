/*
 * A static holder for one shared ProgressDialog at a time. Each show overload dismisses the
 * previous dialog, builds a new one with createProgressDialog, and shows it through VdsAgent. It
 * then swaps in the common_loading layout with a transparent background and a 0.7 dim. dismiss,
 * isShow and getProgressDialog all act on whichever dialog was last created.
 */
package com.altevia.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lany.picker.R;

public class LoadingDialog {

    /**
     * Keeps the last created dialog and its Context until dismiss clears it.
     */
    private static ProgressDialog progressDialog;


    /**
     * Also overwrites the shared field without showing. A null or empty msgText falls back to the
     * default text, the dialog is cancelable by default, and an outside touch does not close it.
     */
    public static ProgressDialog createProgressDialog(Context context, String msgText) {
        progressDialog = new ProgressDialog(context);
        String msg = "加载中...";
        if ((msgText != null) && (!"".equals(msgText))) {
            msg = msgText;
        }

        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        return progressDialog;
    }



    public static void dismiss() {
        if (progressDialog != null) {
            // The reference is cleared whether or not the dialog is still showing, so a dialog
            // cancelled with back does not keep its screen.
            if (isShow()){
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    public static ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public static boolean isShow() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return  false;
    }

    public static ProgressDialog show(Context context,String msg,boolean isCanCancel){
        // The old dialog is dismissed first, so it is closed before the field is overwritten.
        dismiss();
        progressDialog = LoadingDialog.createProgressDialog(context, msg);
        progressDialog.setCancelable(isCanCancel);
        VdsAgent.showDialog(progressDialog);
        // Runs after showing because ProgressDialog builds its own content view when first shown,
        // which would replace an earlier setContentView.
        ProgressDialogSetting(progressDialog);
        return progressDialog;


    }
    public static ProgressDialog show(Context context,String msg){
        dismiss();
        progressDialog = LoadingDialog.createProgressDialog(context, msg);
        VdsAgent.showDialog(progressDialog);
        ProgressDialogSetting(progressDialog);
        return progressDialog;
    }

    public static void ProgressDialogSetting(ProgressDialog progressDialog){
        WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
        // 0.7 darkens the screen behind the dialog by 70%.
        layoutParams.dimAmount = 0.7F;
        progressDialog.getWindow().setAttributes(layoutParams);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog.setContentView(com.altevia.miaofen.R.layout.common_loading);
    }
}
