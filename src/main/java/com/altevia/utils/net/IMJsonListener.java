/*
 * Turns a Volley JSON response into a call on a RequestListener for the IM requests. It closes the
 * loading dialog, parses the body into ResponseBean and branches on the status string. Status "1"
 * passes the "data" value to onSuccess. Status "99" shows a dialog that clears login state and
 * opens the login screen. Every other outcome ends in onError. The server message is passed on
 * only when it is short enough, and otherwise the generic network-error text is used. Exceptions
 * also go to Umeng analytics.
 */
package com.altevia.utils.net;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.android.volley.Response;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.altevia.bean.ResponseBean;
import com.altevia.global.App;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.login.LoginActivity;
import com.altevia.utils.CommonUtils;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.TooltipUtils;
import com.altevia.view.LoadingDialog;

import org.json.JSONObject;

public class IMJsonListener implements Response.Listener<JSONObject> {
    /**
     * 回调监听接口，成功数据交给onSuccess，失败信息交给onError
     */
    private RequestListener requestListener;
    /**
     * Reads string resources, builds the login Intent and hosts the token dialog; the one-argument
     * constructor uses the application instance.
     */
    private Context mContext;

    /** The app serves as the context that reads the texts. */
    public IMJsonListener(RequestListener requestListener) {
        this(requestListener, App.getInstance());
    }

    public IMJsonListener(RequestListener requestListener, Context context) {
        this.requestListener = requestListener;
        this.mContext = context;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Runs first, so the loading dialog closes on every outcome, including the exception
            // path.
            LoadingDialog.dismiss();
            String responseStr = response.toString();
            CommonUtils.LOG_D(this.getClass(), responseStr);
            Resources res = mContext.getResources();
            if (CommonUtils.isNullOrEmpty(responseStr)) {
                requestListener.onError(res.getString(R.string.net_error_ununited));
            } else {
                // A null bean means the text did not map to ResponseBean and gets the generic
                // error.
                ResponseBean result = JsonUtils.json2Object(response.toString(), ResponseBean.class);
                if (result == null) {
                    requestListener.onError(res.getString(R.string.net_error_ununited));
                } else if ("1".equalsIgnoreCase(result.getStatus())) {//成功
                    // Only the "data" member's value, as extracted by
                    // JsonUtils.getJSONObjectKeyVal, reaches onSuccess.
                    requestListener.onSuccess(JsonUtils.getJSONObjectKeyVal(responseStr, "data"));
                } else if ("99".equalsIgnoreCase(result.getStatus())) {//token过期
                    // For status "99" no callback on requestListener runs; the caller only sees
                    // this dialog.
                    DialogInterface.OnClickListener positiveClick = new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("GOTO", "");
                            // Clears the in-memory login flag and, below, disables auto-login in
                            // shared preferences.
                            App.isLogined = false;
                            mContext.startActivity(intent);
                            SharedPreUtils.getInstance(mContext).saveValue("USER_AUTOLOGIN",false);
                            App.getInstance().finishAllActivity();
                        }
                    };
                    // Only a confirm button labelled 确定 is supplied; the negative listener and
                    // label are null.
                    TooltipUtils.showDialog(mContext, res.getString(R.string.common_tips_title), res.getString(R.string.net_token_error),
                            positiveClick, null, "确定", null);
                } else {
                    // The server message is forwarded only when both status and message are
                    // non-empty and the message is at most 30 characters. A 31-character message
                    // falls back to the generic text, and so does a missing one.
                    if (!TextUtils.isEmpty(result.getStatus()) && !TextUtils.isEmpty(result.getMsg())) {
                        if (result.getMsg().length() <= 30) {
                            requestListener.onError(result.getMsg());
                        } else {
                            requestListener.onError(res.getString(R.string.net_error_ununited));
                        }
                    } else {
                        requestListener.onError(res.getString(R.string.net_error_ununited));
                    }
                }
            }

        } catch (Exception e) {
            // Also catches exceptions thrown inside the callbacks, so a failing onSuccess leads to
            // onError as well.
            requestListener.onError(mContext.getResources().getString(R.string.net_error_ununited));
            MobclickAgent.reportError(mContext,e);
        }
    }
}
