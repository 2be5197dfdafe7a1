/*
 * Shows an order's instalment contract in a web view and moves on to the signing screen when the
 * button is tapped. initData reads the order id, apply type and period count from the starting
 * intent, builds the page URL from them and the stored token, then loads it with JavaScript on.
 * The same order id and apply type are forwarded to BillContractSignActivity.
 */
package com.altevia.miaofen.main.bill;

import android.content.Intent;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.credit.webview.AndroidJavaScript;
import com.altevia.global.App;
import com.altevia.miaofen.R;
import com.altevia.utils.SharedPreUtils;
import com.altevia.view.MiaofenWebView;
import com.altevia.view.TitleBuilder;

public class StageContractActivity extends AbsBaseActivity implements View.OnClickListener {


    @Bind(R.id.mfwv_contract)
    MiaofenWebView mfwvContract;

    @Bind(R.id.btn_commot)
    Button btnCommot;

    /**
     * All three come from the starting intent in initData. applyType defaults to -1 and periods to
     * 0 when the extra is missing.
     */
    private String order_id;
    private String url = "https://test.service.example/app/app.html#/order/apply/";
    private int applyType;
    private int periods;


    @Override
    protected int layout() {
        return R.layout.stage_contract_activity;
    }

    @Override
    protected void initData() {
        // Registers this screen with the App singleton's activity list.
        App.getInstance().addActivity(this);
        new TitleBuilder(mActivity)
                .withBackIcon()
                .setMiddleTitleText("分期合同");
        Intent intent = getIntent();
        applyType = intent.getIntExtra("applyType", -1);
        order_id = intent.getStringExtra("order_id");
        periods = intent.getIntExtra("order_periods", 0);
        // Example: order "A1", 6 periods and token T give ".../order/apply/A1/6/T". The base url
        // field itself is overwritten with the result.
        url = url + order_id + "/" + periods + "/" + SharedPreUtils.getInstance(mActivity).getValue("mfAppToken", "");
        WebSettings settings = mfwvContract.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        // Page scripts can call into AndroidJavaScript through a global object named Android.
        mfwvContract.addJavascriptInterface(new AndroidJavaScript(mActivity), "Android");
        mfwvContract.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the default handling cancels the load on certificate errors
                super.onReceivedSslError(view, handler, error);
            }
        });
        mfwvContract.loadUrl(url);
    }

    @Override
    protected void dataBind() {
        // The activity itself handles the button's click.
        btnCommot.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Forwards order_id and applyType unchanged to the signing screen. This screen is not
        // finished when the next one starts.
        Intent intent = new Intent(mActivity, BillContractSignActivity.class);
        intent.putExtra("order_id",order_id);
        intent.putExtra("applyType",applyType);
        startActivity(intent);
    }
}
