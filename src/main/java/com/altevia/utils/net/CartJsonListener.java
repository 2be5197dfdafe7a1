/*
 * Turns a Volley JSON response into a call on a RequestListener. It closes the loading dialog,
 * parses the body into ResponseBean and branches on the status string. Status "1" hands the "data"
 * value to onSuccess. Status "99" shows a dialog whose confirm button clears login state and opens
 * the login screen. Status "-1" and any other status go to onError with the server message, except
 * that under "-1" the literal message "null" counts as success. A failed parse or any exception
 * yields a generic network-error text, and exceptions are also reported to Umeng analytics.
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

public class CartJsonListener implements Response.Listener<JSONObject> {
    /**
     * 回调监听接口，成功数据交给onSuccess，失败信息交给onError
     */
    private RequestListener requestListener;
    /**
     * Reads string resources, builds the login Intent and hosts the token dialog; the one-argument
     * constructor fills it with the application instance.
     */
    private Context mContext;

    /** The app serves as the context that reads the texts. */
    public CartJsonListener(RequestListener requestListener) {
        this(requestListener, App.getInstance());
    }

    public CartJsonListener(RequestListener requestListener, Context context) {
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
            // res supplies the generic error text used by several branches.
            Resources res = mContext.getResources();
            if (CommonUtils.isNullOrEmpty(responseStr)) {
                requestListener.onError(res.getString(R.string.net_error_ununited));
            } else {
                // A null bean means the text did not map to ResponseBean, which gets the same
                // generic error as an empty body.
                ResponseBean result = JsonUtils.json2Object(response.toString(), ResponseBean.class);
                if (result == null) {
                    requestListener.onError(res.getString(R.string.net_error_ununited));
                } else if ("-1".equalsIgnoreCase(result.getStatus())) {
                    // Under status "-1", a message equal to the four-letter text "null" goes to
                    // onSuccess as that string; any other message, including a null reference,
                    // goes to onError.
                    if ("null".equals(result.getMsg())) {
                        requestListener.onSuccess(result.getMsg());
                    } else {
                        requestListener.onError(result.getMsg());
                    }
                } else if ("1".equalsIgnoreCase(result.getStatus())) {//成功
                    // Only the value of the "data" member, as extracted by
                    // JsonUtils.getJSONObjectKeyVal, reaches onSuccess, not the whole body.
                    requestListener.onSuccess(JsonUtils.getJSONObjectKeyVal(responseStr, "data"));
                } else if ("99".equalsIgnoreCase(result.getStatus())) {//token过期
                    // For status "99" neither onSuccess nor onError is called; the caller only
                    // sees this dialog.
                    DialogInterface.OnClickListener positiveClick = new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            // Passes the click to the GrowingIO agent before the dialog's own
                            // work.
                            VdsAgent.onClick(this, dialog, which);
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("GOTO", "");
                            // Clears the in-memory login flag and, below, disables auto-login in
                            // shared preferences, so the next start does not sign in again by
                            // itself.
                            App.isLogined = false;
                            mContext.startActivity(intent);
                            SharedPreUtils.getInstance(mContext).saveValue("USER_AUTOLOGIN",false);
                            App.getInstance().finishAllActivity();
                        }
                    };
                    // Only a confirm button labelled 确定 is given; the negative listener and label
                    // are null.
                    TooltipUtils.showDialog(mContext, res.getString(R.string.common_tips_title), res.getString(R.string.net_token_error),
                            positiveClick, null, "确定", null);
                } else {
                    // Any other non-empty status forwards the server message unchanged; a null or
                    // empty status gets the generic text.
                    if (!TextUtils.isEmpty(result.getStatus())) {
                        requestListener.onError(result.getMsg());
                    } else {
                        requestListener.onError(res.getString(R.string.net_error_ununited));
                    }
                }
            }

        } catch (Exception e) {
            // Catches failures from parsing, resource lookup and the callbacks themselves, so an
            // exception thrown inside onSuccess also leads to onError being called.
            requestListener.onError(mContext.getResources().getString(R.string.net_error_ununited));
            MobclickAgent.reportError(mContext,e);
        }
    }
}
