/*
 * Keeps a single shared instance that owns a Volley request queue tied to one Context, and offers
 * JSON GET and POST, multipart upload and raw string POST. Every request method first checks for
 * an active network. Without one it shows a toast and returns null; otherwise it queues the
 * request and tags it with the current Context. cancelAllRequestQueue uses that tag to cancel the
 * Context's requests, then stops and drops the queue. getInstance rebuilds the instance whenever a
 * different Context asks for it, cancelling the old one's requests first.
 */
package com.altevia.credit.NetWork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.altevia.utils.net.GetJsonRequest;
import com.altevia.utils.net.IMErrorListenr;
import com.altevia.utils.net.IMJsonListener;
import com.altevia.utils.net.JsonRequestListener;
import com.altevia.utils.net.MultipartRequest;
import com.altevia.utils.net.PostJsonRequest;
import com.altevia.utils.net.RequestListener;
import com.altevia.miaofen.R;

import java.util.Map;

import org.json.JSONObject;

/**
 * Http 请求工具类
 */
public class HttpHelper {
    /* 上下文 */
    private Context context;
    /* 请求队列 */
    private RequestQueue queue;

    /**
     * Shared by all callers, and replaced in getInstance whenever a different Context asks for it.
     */
    private static HttpHelper instance;

    //请求是否显示进度条
    public static boolean isOpenProgressbar = true;

    public static String sessionId;

    private HttpHelper(Context context) {
        // 建立请求队列
        queue = Volley.newRequestQueue(context);
        this.context = context;
        // The flag is static, so each new instance resets it to true for every caller, undoing an
        // earlier setIsOpenProgressbar(false).
        isOpenProgressbar = true;
    }

    /**
     * 获取当前单例
     */
    public static HttpHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HttpHelper(context);
        }
        // The Contexts are compared by reference, so a call from another Activity cancels and
        // stops the previous queue, and requests still pending for the previous Context are
        // dropped rather than delivered.
        if (context != instance.context) {
            instance.cancelAllRequestQueue();
            instance = new HttpHelper(context);
        }
        return instance;
    }

    /**
     * Post请求
     */
    public Request<JSONObject> doPostByJson(String url, Map<String, Object> params, RequestListener requestListener) {
        // Map keys become JSON field names, so a map holding id to 5 is sent as the body {"id":5}.
        JSONObject jsonObject = new JSONObject(params);
        return doPostByJson(url, jsonObject, requestListener);
    }

    /**
     * Post请求
     */
    public Request<JSONObject> doPostByJson(String url, JSONObject params, RequestListener requestListener) {
        // 无网络不请求数据，直接返回
        if (!checkNetState(context)) {
            Toast.makeText(context, R.string.net_error_check, Toast.LENGTH_SHORT).show();
            return null;
        } else {
            isShowProgressDialog();
            Request<JSONObject> mJson = queue.add(new PostJsonRequest(url, params, new IMJsonListener(requestListener, context), new IMErrorListenr(requestListener)));
            // The Context tag lets cancelAllRequestQueue cancel just the requests issued under it.
            mJson.setTag(context);
            return mJson;
        }
    }

    /**
     * get请求
     */
    public Request<JSONObject> doGetByJson(String url, RequestListener requestListener) {
        // 无网络不请求数据，直接返回
        if (!checkNetState(context)) {
            Toast.makeText(context, R.string.net_error_check, Toast.LENGTH_SHORT).show();
            return null;
        } else {
            isShowProgressDialog();
            Request<JSONObject> mJson = queue.add(new GetJsonRequest(url, new JSONObject(), new IMJsonListener(requestListener, context), new IMErrorListenr(requestListener)));
            mJson.setTag(context);
            return mJson;
        }
    }

    /**
     * 上传文件，多个文件+参数
     */
    public Request<JSONObject> doPostMultipart(String url, RequestListener requestListener, Map<String, Object> filesparams, Map<String, String> strparams) {
        // 无网络不请求数据，直接返回
        if (!checkNetState(context)) {
            Toast.makeText(context, R.string.net_error_check, Toast.LENGTH_SHORT).show();
            return null;
        } else {
            isShowProgressDialog();
            JsonRequestListener listener = new JsonRequestListener(requestListener);
            MultipartRequest mr = new MultipartRequest(url, listener, listener, filesparams, strparams);
            // Uploads bypass Volley's response cache, so a repeated upload to the same URL goes to
            // the server again instead of being answered from the cache.
            mr.setShouldCache(false);
            Request mJson = queue.add(mr);
            mJson.setTag(context);
            return mJson;
        }

    }

    /**
     * 请求方式传递String值
     */
    public Request<JSONObject> doPostString(String url, String data, RequestListener requestListener) {
        // 无网络不请求数据，直接返回
        if (!checkNetState(context)) {
            Toast.makeText(context, R.string.net_error_check, Toast.LENGTH_SHORT).show();
            return null;
        } else {
            isShowProgressDialog();
            StringRequestListener listener = new StringRequestListener(requestListener);
            // The string goes out unchanged as the POST body through MyRequest.getBody, and the
            // reply reaches requestListener as plain text through StringRequestListener.
            MyRequest stringRequest = new MyRequest(Request.Method.POST, url, data, listener, listener);
            stringRequest.setShouldCache(false);
            Request mJson = queue.add(stringRequest);
            mJson.setTag(context);
            return mJson;
        }

    }

    /**
     * 取消该上下文所有请求
     */
    public void cancelAllRequestQueue() {
        if (queue != null && context != null) {
            // cancelAll(context) matches only requests tagged with this Context; stopping the
            // queue ends its dispatchers, and nulling it makes a second call do nothing.
            queue.cancelAll(context);
            queue.stop();
            queue = null;
        }
    }

    /**
     * 设置请求是否显示进度条
     */
    public void setIsOpenProgressbar(boolean isOpen) {
        isOpenProgressbar = isOpen;
    }

    /**
     * 判断是否网络连接
     */
    public static boolean checkNetState(Context context) {
        boolean netstate = false;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists and reports itself available; with no
        // active network the result is false.
        if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable()) {
            netstate = true;
        }
        return netstate;
    }

    /**
     * 是否显示进度条
     */
    private void isShowProgressDialog() {
        if (isOpenProgressbar) {
        }
    }
}
