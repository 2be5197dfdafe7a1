/*
 * Serves as both Volley callbacks for a JSON request and forwards each one to a RequestListener.
 * Success arrives as the response's JSON text, failure as the VolleyError's toString text, and
 * each is logged first.
 */
package com.altevia.utils.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.altevia.utils.MyLog;

import org.json.JSONObject;

/**
 * 同时作为 Volley 成功与失败回调，把 JSON 响应原样交给 RequestListener
 */
public class JsonRequestListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    protected RequestListener listener;

    public JsonRequestListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyLog.d(String.valueOf(response));
        // A null listener is allowed; the result is then only logged.
        if (listener != null)
            listener.onSuccess(String.valueOf(response));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MyLog.d(error.toString());
        if (listener != null)
            listener.onError(error.toString());
    }
}
