/*
 * Shows a titled web page, such as an agreement, whose title and address come from the Intent that
 * started the screen. initData reads the "TITLE" and "URL" extras and builds the title bar.
 * dataBind then sets up the bound web view and loads url, so it relies on initData having run
 * first.
 */
package com.altevia.miaofen.main.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.altevia.base.AbsBaseActivity;
import com.altevia.credit.webview.AndroidJavaScript;
import com.altevia.miaofen.R;
import com.altevia.view.MiaofenWebView;
import com.altevia.view.TitleBuilder;

public class AgreementActivity extends AbsBaseActivity {
    @Bind(R.id.mfwv_contract)
    MiaofenWebView mfwvContract;
    private String url;
    private String title;

    @Override
    protected int layout() {
        return R.layout.agreement_activity;
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        title=intent.getStringExtra("TITLE");
        url=intent.getStringExtra("URL");
        new  TitleBuilder(mActivity).withBackIcon().setMiddleTitleText(title);
    }

    @Override
    protected void dataBind() {
        // JavaScript and the wide viewport are both switched on before any page loads, so they
        // already apply to the first load below.
        WebSettings settings = mfwvContract.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        // Scripts in the loaded page reach the AndroidJavaScript object under the global name
        // Android.
        mfwvContract.addJavascriptInterface(new AndroidJavaScript(mActivity), "Android");
        mfwvContract.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();// 拒绝证书无效的页面
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
        mfwvContract.loadUrl(url);
    }
}
