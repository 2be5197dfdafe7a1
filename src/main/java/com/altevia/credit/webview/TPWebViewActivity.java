/*
 * Hosts the credit application web page and bridges it to native code. initData enables
 * JavaScript, exposes AndroidJavaScript as "Android" and registers a broadcast receiver; dataBind
 * then loads the page with the saved token, and onDestroy unregisters the receiver. Results of
 * activities started from the page come back through onActivityResult and are pushed into the page
 * by calling its JavaScript functions.
 */
package com.altevia.credit.webview;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altevia.base.AbsBaseActivity;
import com.altevia.miaofen.R;
import com.altevia.utils.SharedPreUtils;

/**
 * 授信申请页面（H5），页面通过 "Android" 调用 AndroidJavaScript；
 * 拍照和活体比对的结果在 onActivityResult 中交回页面
 */
public class TPWebViewActivity extends AbsBaseActivity {
    /** 授信申请页面，后接 mfAppToken */
    public static final String URL_CREDIT_APPLY = "https://test.service.example/app/app.html#/credit/apply/";

    WebView tpWebview;
    // 接收 getLocation 的广播，onReceive 的 context 即本页面
    private ClickReceiver clickReceiver = new ClickReceiver();

    @Override
    protected int layout() {
        return R.layout.credit_tp_webview_activity;
    }

    @Override
    protected void initData() {
        tpWebview = (WebView) findViewById(R.id.tp_webview);
        tpWebview.getSettings().setJavaScriptEnabled(true);
        // Added before dataBind loads the URL, so the page finds the "Android" object when its
        // scripts run.
        tpWebview.addJavascriptInterface(new AndroidJavaScript(mActivity), "Android");
        tpWebview.setWebViewClient(new WebViewClient());
        IntentFilter filter = new IntentFilter("com.jyl.CLICK_ACTION");
        // The overload taking RECEIVER_NOT_EXPORTED exists from API 33; with it, broadcasts from
        // other apps do not reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(clickReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(clickReceiver, filter);
        }
    }

    @Override
    protected void dataBind() {
        // With no saved token the empty default leaves the URL ending in "/apply/".
        tpWebview.loadUrl(URL_CREDIT_APPLY + SharedPreUtils.getInstance(mActivity).getValue("mfAppToken", ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera page sets no result intent, so it stops here and the page is not
        // called.
        if (data == null) {
            return;
        }
        if (resultCode == 40003) {
            // 活体检测和比对结果
            tpWebview.loadUrl("javascript:livenessResult('" + data.getStringExtra("isAlive") + "', '"
                    + data.getStringExtra("compareValue") + "')");
        } else if (resultCode == RESULT_OK) {
            // 拍照结果，requestCode 即 openCamera 的 type
            tpWebview.loadUrl("javascript:cameraResult(" + requestCode + ", '" + data.getStringExtra("imgBase64") + "')");
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(clickReceiver);
        super.onDestroy();
    }
}
