/*
 * A WebView with no behaviour of its own, usable from XML through the attribute constructor.
 */
package com.altevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 应用内网页(合同、协议、电商页面)。设置、JS接口和WebViewClient由使用的界面自己配置。
 */
public class MiaofenWebView extends WebView {

    public MiaofenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
