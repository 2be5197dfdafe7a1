/*
 * Adapts Volley's string success and error callbacks to a RequestListener, logging each reply
 * first and passing errors on as VolleyError.toString().
 */
package com.altevia.credit.NetWork;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altevia.utils.net.RequestListener;
import com.altevia.utils.MyLog;

/**
 * Request类的监听类
 */
public class StringRequestListener implements Response.Listener<String>, Response.ErrorListener {
    protected RequestListener listener;

    public StringRequestListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {

        MyLog.d(response);

        // The listener may be null, and the reply is then only logged.
        if (listener != null)
            listener.onSuccess(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        MyLog.d(error.toString());

        if (listener != null)
            listener.onError(error.toString());
    }
}
