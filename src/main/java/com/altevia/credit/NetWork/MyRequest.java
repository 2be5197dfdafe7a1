/*
 * Volley string request that sends a caller-supplied string as the raw request body, encoded with
 * the request's parameter encoding, while the StringRequest base delivers replies as strings.
 */
package com.altevia.credit.NetWork;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public class MyRequest extends StringRequest {
    //请求数据
    protected String data;

    public MyRequest(int method, String url, String data, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.data = data;
    }

    /**
     * Defaults to GET but still attaches data as the body.
     */
    public MyRequest(String url, String data, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, data, listener, errorListener);
    }


    @Override
    public byte[] getBody() throws AuthFailureError {

        byte[] result = null;
        try {
            // If the encoding is unsupported, the exception is only printed and null is returned
            // as the body.
            result = data.getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
