package com.altevia.utils;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.altevia.global.InterfaceConfig;
import com.altevia.utils.net.GetJsonRequest;
import com.altevia.utils.net.IMErrorListenr;
import com.altevia.utils.net.IMJsonListener;
import com.altevia.utils.net.PostJsonRequest;
import com.altevia.utils.net.RequestListener;
import com.altevia.view.LoadingDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * HTTP requests (the app's counterpart of credit.NetWork.HttpHelper). All instances share one
 * app-wide request queue, so an instance kept by a screen stays usable after another screen calls
 * getInstance. Responses go through IMJsonListener with this instance's context, which must be an
 * Activity for the session-expired dialog. The saved "mfAppToken" is put into each POST body by
 * PostJsonRequest.
 */
public class HttpUtil {

    /** 服务器地址的设置项；未设置时为 InterfaceConfig.SERVER_URL */
    public static final String SERVER_URL_PROPERTY = "miaofen.server.url";

    private static RequestQueue queue;
    private static HttpUtil instance;

    private Context context;
    /** 请求是否显示加载框 */
    private boolean isOpenProgressbar = true;

    private HttpUtil(Context context) {
        this.context = context;
    }

    public static synchronized HttpUtil getInstance(Context context) {
        if (queue == null) {
            // one queue for the whole app
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        if (instance == null || instance.context != context) {
            instance = new HttpUtil(context);
        }
        return instance;
    }

    public static String getServiceUrl(Context context, String path) {
        return System.getProperty(SERVER_URL_PROPERTY, InterfaceConfig.SERVER_URL) + path;
    }

    /**
     * The request parameters. withCommon asks for the common entries; the only one, mfAppToken, is
     * put into every body by PostJsonRequest, so the map starts empty.
     */
    public static Map<String, Object> createParams(boolean withCommon) {
        return new HashMap<>();
    }

    public RequestQueue getQueue() {
        return queue;
    }

    public void setIsOpenProgressbar(boolean isOpen) {
        isOpenProgressbar = isOpen;
    }

    public Request<JSONObject> doPostByJson(String url, Map<String, Object> params, RequestListener requestListener) {
        return doPostByJson(url, params, requestListener, true);
    }

    /**
     * @param showProgress false sends the request without the loading dialog
     */
    public Request<JSONObject> doPostByJson(String url, Map<String, Object> params, RequestListener requestListener, boolean showProgress) {
        return send(new PostJsonRequest(url, new JSONObject(params), new IMJsonListener(requestListener, context),
                new IMErrorListenr(requestListener)), showProgress);
    }

    public Request<JSONObject> doGetByJson(String url, RequestListener requestListener) {
        return send(new GetJsonRequest(url, null, new IMJsonListener(requestListener, context),
                new IMErrorListenr(requestListener)), true);
    }

    private Request<JSONObject> send(Request<JSONObject> request, boolean showProgress) {
        if (showProgress && isOpenProgressbar && context instanceof Activity && !((Activity) context).isFinishing()) {
            LoadingDialog.show(context, null);
        }
        request.setTag(context);
        return queue.add(request);
    }
}
