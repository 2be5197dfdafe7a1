/*
 * Shows a web page in a WebView, with the title and address taken from the launching intent. The
 * title and title builder are protected so subclasses can use them; initData prepares the WebView
 * and dataBind loads the address.
 */
package com.altevia.miaofen.main.common;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altevia.base.AbsBaseActivity;
import com.altevia.miaofen.R;
import com.altevia.view.TitleBuilder;

/**
 * 通用网页：extra "string_url" 为地址，"string_title" 为标题
 */
public class ShowWithWebViewActivity extends AbsBaseActivity {

    protected String title;
    protected TitleBuilder titleBuilder;
    private String url;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which calls initTitleBar; subclasses build their title from it.
        title = getIntent().getStringExtra("string_title");
        url = getIntent().getStringExtra("string_url");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layout() {
        return R.layout.common_show_webview_activity;
    }

    @Override
    protected void initTitleBar() {
        titleBuilder = new TitleBuilder(this, R.id.titlebar).withBackIcon().setMiddleTitleText(title);
    }

    @Override
    protected void initData() {
        webView = (WebView) findViewById(R.id.wv_show);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void dataBind() {
        // Without a "string_url" extra nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
