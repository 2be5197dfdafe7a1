/*
 * Sends a JSON request with the GET method, reusing PostJsonRequest's token insertion, retry
 * policy and encoding through its protected constructor.
 */
package com.altevia.utils.net;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * GET 请求，JSON 响应（same settings as PostJsonRequest）
 */
public class GetJsonRequest extends PostJsonRequest {

    public GetJsonRequest(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, body, listener, errorListener);
    }
}
