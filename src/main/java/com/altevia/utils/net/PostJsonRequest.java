/*
 * Builds Volley JSON requests that carry the session token. The body passes through withToken
 * before the superclass serialises it, and every request gets the timeout, retry count and backoff
 * from InterfaceConfig.
 */
package com.altevia.utils.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.altevia.global.App;
import com.altevia.global.InterfaceConfig;
import com.altevia.utils.SharedPreUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A POST request with a JSON body and a JSON answer. The saved session token goes into the body as
 * "mfAppToken" unless the caller already put one there.
 */
public class PostJsonRequest extends JsonObjectRequest {

    public PostJsonRequest(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(Method.POST, url, body, listener, errorListener);
    }

    protected PostJsonRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // withToken has to run inside the super call, since JsonObjectRequest turns the body into
        // text in its constructor; a token added afterwards would never be sent.
        super(method, url, withToken(body), listener, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(InterfaceConfig.SOCKET_TIMEOUT, InterfaceConfig.MAX_RETRIES, InterfaceConfig.BACK_OFF));
    }

    @Override
    protected String getParamsEncoding() {
        return InterfaceConfig.ENCODEING;
    }

    private static JSONObject withToken(JSONObject body) {
        // A null body stays null, so that request sends no body and no token. With no saved token,
        // put with a null value removes the key, so the body goes out without it.
        if (body != null && !body.has("mfAppToken")) {
            String token = SharedPreUtils.getInstance(App.getInstance()).getValue("mfAppToken", null);
            try {
                body.put("mfAppToken", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return body;
    }
}
