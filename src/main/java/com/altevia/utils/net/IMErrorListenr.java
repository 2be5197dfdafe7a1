/*
 * Adapts a Volley failure to a RequestListener: it closes the shared loading dialog, logs the
 * error and reports one fixed network-error string.
 */
package com.altevia.utils.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altevia.global.App;
import com.altevia.miaofen.R;
import com.altevia.utils.MyLog;
import com.altevia.view.LoadingDialog;

/**
 * Volley 错误回调：关闭加载框，把通用的错误提示交给 onError
 */
public class IMErrorListenr implements Response.ErrorListener {

    private RequestListener requestListener;

    public IMErrorListenr(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss();
        MyLog.d(String.valueOf(error));
        // The Volley detail only goes to the debug log; the user sees the same resource text for
        // every kind of failure.
        requestListener.onError(App.res.getString(R.string.net_error_ununited));
    }
}
