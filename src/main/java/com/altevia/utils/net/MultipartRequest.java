/*
 * Builds a multipart/form-data POST in memory: getBody writes every text field, then every file
 * part, then the closing delimiter, and getBodyContentType announces the same boundary. The reply
 * is decoded with the charset from its headers and parsed as a JSONObject for the success
 * listener; unparsable text becomes a ParseError for the error listener.
 */
package com.altevia.utils.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * multipart/form-data 上传：files 的值为 File（或 byte[]），params 为文本字段；响应按 JSON 解析
 */
public class MultipartRequest extends Request<JSONObject> {

    /**
     * Fixed once per class load, so every request in the process shares this boundary; it must not
     * occur inside any field value or file content.
     */
    private static final String BOUNDARY = "----MultipartBoundary" + System.currentTimeMillis();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Response.Listener<JSONObject> listener;
    private final Map<String, Object> files;
    private final Map<String, String> params;

    public MultipartRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                            Map<String, Object> files, Map<String, String> params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.files = files;
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        // The whole body, file bytes included, is held in memory before sending.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Each text part is the boundary line, a Content-Disposition header naming the
                    // field, a blank line, then the value and CRLF.
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n");
                }
            }
            if (files != null) {
                for (Map.Entry<String, Object> e : files.entrySet()) {
                    Object v = e.getValue();
                    // A File part sends the file's own name as filename; a byte[] part has no
                    // name, so the field key is used instead.
                    String fileName = v instanceof File ? ((File) v).getName() : e.getKey();
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\"" + fileName
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                    if (v instanceof File) {
                        FileInputStream in = new FileInputStream((File) v);
                        byte[] buf = new byte[8192];
                        // Copies 8 KB at a time until read returns -1 at end of file.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                        in.close();
                    } else {
                        // Any value that is not a File is cast to byte[]; another type throws
                        // ClassCastException.
                        out.write((byte[]) v);
                    }
                    // Ends the part's content before the next boundary line.
                    write(out, "\r\n");
                }
            }
            // The closing delimiter carries two trailing dashes, marking the end of the body.
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) throws IOException {
        out.write(s.getBytes(UTF8));
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // parseCharset falls back to UTF-8 when the Content-Type header names no charset.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
