/*
 * Shows a shop or product page in a web view between a title bar and a bottom action bar, and
 * gives the bottom button one of four flows chosen by the TYPE extra. initData reads the intent
 * extras, sets the button and tip text for the type, configures the web view and loads the URL.
 * onClick runs getLimit before dispatching on type, because the foi path compares the price
 * against the availablelimit that getLimit fills in. The commit flows post JSON requests through
 * httpUtil and act only in their success callbacks: opening ChoiceShippingCartActivity, posting a
 * sticky event and opening MainActivity, showing a credit dialog, or submitting an order that
 * opens ApplyStageActivity.
 */
package com.altevia.miaofen.main.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.bill.CommitCartBean;
import com.altevia.bean.bill.OrderProgressBean;
import com.altevia.bean.mine.UserInfosBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.MainActivity;
import com.altevia.miaofen.main.bill.ApplyStageActivity;
import com.altevia.miaofen.main.bill.ChoiceShippingCartActivity;
import com.altevia.utils.ConvertUtils;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.TooltipUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.GsonUtil;
import com.altevia.view.MiaofenWebView;
import com.altevia.view.StatusBarLayout;
import com.altevia.view.dialog.InCreditDialog;
import com.altevia.view.dialog.TipStageDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 主页-类目-电商网址的详情页
 */
public class HomeEcomActivity extends AbsBaseActivity {


    @Bind(R.id.title_statusBar)
    StatusBarLayout titleStatusBar;
    @Bind(R.id.iv_home_back)
    ImageView ivHomeBack;

    @Bind(R.id.tv_ecom_name)
    TextView tvEcomName;

    @Bind(R.id.tv_ecom_close)
    TextView tvEcomClose;

    @Bind(R.id.rl_ecom_title)
    RelativeLayout rlEcomTitle;

    @Bind(R.id.mfwv_ecom)
    MiaofenWebView mfwvEcom;

    @Bind(R.id.iv_choice_fullscreen)
    ImageView ivChoiceFullscreen;

    @Bind(R.id.tv_commit)
    TextView tvCommit;

    @Bind(R.id.rl_ecom_bottom)
    RelativeLayout rlEcomBottom;

    @Bind(R.id.ll_view)
    LinearLayout llView;

    @Bind(R.id.tv_tip)
    TextView tvTip;

    /**
     * Tracks whether the title and bottom bars are hidden. Only the fullscreen button flips it,
     * and it starts false to match the bars being visible.
     */
    private boolean isFullScreen = false;
    private String type;
    /**
     * id and remainingQty are read from the intent only for the foi and category types. For other
     * types id stays null and remainingQty stays 0.
     */
    private String id;
    private int remainingQty;
    /**
     * Kept as the string passed in the intent. It is sent as loanMoney, and after conversion and
     * division by 100.0 it is compared against availablelimit.
     */
    private String money;
    /**
     * Recomputed by getLimit on every commit click and read only by foiCommit's success callback.
     */
    private double availablelimit;

    @Override
    protected int layout() {
        return R.layout.home_ecom_activity;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String ecomName = intent.getStringExtra("ecom_name");
        String url = intent.getStringExtra("ecom_url");
        type = intent.getStringExtra("TYPE");
        money = intent.getStringExtra("money");

        // An unknown or missing TYPE matches none of these branches. The layout's default button
        // and tip text stay, and the commit button then does nothing beyond refreshing the limit.
        if ("ecom".equals(type)) {
            tvCommit.setText("申请分期");
            tvTip.setText("把想要分期的宝贝\n加入购物车后即可");
        } else if ("foi".equals(type)||"category".equals(type)) {
            id = intent.getStringExtra("id");
            remainingQty = intent.getIntExtra("remainingQty", 0);
            tvCommit.setText("立即分期");
            tvTip.setText("想要对这件宝贝进行分期\n请点击这里");
        } else if ("buy".equals(type)) {
            tvCommit.setText("提交购买结果");
            tvTip.setText("购买成功够\n请点击这里");
        }


        tvEcomName.setText(ecomName);
        WebSettings webSettings = mfwvEcom.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        //设置是否出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // An https shop page loads no scripts or frames over plain http. setMixedContentMode exists
        // only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mfwvEcom.setVerticalScrollBarEnabled(false);//垂直滚动条不显示
        mfwvEcom.setHorizontalScrollBarEnabled(false);
        // Settings and client are installed before loadUrl, so the first page already loads with
        // them.
        mfwvEcom.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
                // Cancelling on any SSL error stops the load, so a page with a certificate problem
                // is not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String utrl) {
                //判断url手否以https/http开头，如果不是，则进行系统的拦截处理

                if (utrl.startsWith("http:") || utrl.startsWith("https:")) {
                    // http and https links return false, so the web view loads them itself. Any
                    // other scheme reaches the else branch and returns true, so the web view does
                    // not try to load it.
                    return false;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(utrl));
                    PackageManager pm = getPackageManager();
                    List<ResolveInfo> activitites = pm.queryIntentActivities(intent, 0);
                    boolean isValid = activitites.size() > 0;
                    if (isValid) {
                    }
                    return true;
                }

            }
        });
        // url comes directly from the ecom_url extra.
        mfwvEcom.loadUrl(url);

    }

    @Override
    protected void dataBind() {

    }

    @OnClick({R.id.iv_home_back, R.id.tv_ecom_close, R.id.iv_choice_fullscreen,R.id.tv_commit})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_home_back:
                // Back steps through the web view's history first and closes the screen only when
                // there is no page to return to; onBackPressed applies the same rule to the system
                // back key.
                if (mfwvEcom.canGoBack()) {
                    mfwvEcom.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_ecom_close:
                finish();
                break;
            case R.id.iv_choice_fullscreen:
                // Hiding both bars with GONE gives their space to the web view, and the icon swaps
                // between btn_sc and btn_sc2; a second press restores both bars.
                if (isFullScreen) {
                    isFullScreen = false;
                    ivChoiceFullscreen.setImageResource(R.mipmap.btn_sc);
                    rlEcomTitle.setVisibility(View.VISIBLE);
                    rlEcomBottom.setVisibility(View.VISIBLE);
                } else {
                    isFullScreen = true;
                    ivChoiceFullscreen.setImageResource(R.mipmap.btn_sc2);
                    rlEcomTitle.setVisibility(View.GONE);
                    rlEcomBottom.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_commit:
                // getLimit runs for every type, so the foi flow compares against the stored limit
                // as it stands at this click, not when the screen opened.
                getLimit();
                if ("ecom".equals(type)) {
                    ecomCommit();
                } else if ("foi".equals(type)) {
                    foiCommit();
                } else if ("buy".equals(type)) {
                    finish();
                }else if ("category".equals(type)) {
                    categoryCommit();
                }
                break;
        }
    }

    /**
     * Queries qryCartOrderProcess with orderId "0". An operationStatus of "1" or "3" blocks a new
     * application with a toast. Any other value, null included, opens ChoiceShippingCartActivity
     * with TYPE ecom and closes this screen.
     */
    private void ecomCommit() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", "0");
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "online/qryCartOrderProcess"), params, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                OrderProgressBean orderProgressBean = JsonUtils.json2Object(result, OrderProgressBean.class);
                if ("3".equals(orderProgressBean.getOperationStatus())|| "1".equals(orderProgressBean.getOperationStatus())) {
                    TooltipUtils.showToastL(mActivity,"已经有一笔分期在进行中，请先完成进行中的分期");
                } else {
                    Intent intent = new Intent(mActivity, ChoiceShippingCartActivity.class);
                    intent.putExtra("TYPE", "ecom");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Posts shoppingEdit with operationKind "1", cartType "2" and a one-element productIds array
     * holding id. Only when operationResult is true does it post R.id.main_tabBill as a sticky
     * EventBus event, so a subscriber that registers later still receives it, then close this
     * screen and start MainActivity.
     */
    private void categoryCommit() {
        Map<String, Object> params = new HashMap<>();
        params.put("operationKind", "1");
        params.put("cartType", "2");
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(0, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("productIds", jsonArray);

        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "online/shoppingEdit"), params, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                CommitCartBean commitCartBean = JsonUtils.json2Object(result, CommitCartBean.class);
                if (commitCartBean.isOperationResult()) {
                    EventBus.getDefault().postSticky(R.id.main_tabBill);
                    finish();
                    startActivity(new Intent(mActivity, MainActivity.class));
                }
            }
        });
    }
    private void foiCommit() {
        // A remainingQty of zero or less shows the sold-out toast without sending any request.
        if (remainingQty > 0) {
            httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "user/userInfo"), new HashMap(), new
                    AbsRequestListener(mActivity) {
                        @Override
                        public void onSuccess(String result) {
                            UserInfosBean infosBean = GsonUtil.GsonToBean(result, UserInfosBean.class);
                            UserInfosBean.UserInfoBean info = infosBean.getUserInfo();
                            // A null status or "1" shows TipStageDialog, and "3" goes on to the
                            // limit check. Any other value shows InCreditDialog.
                            if (info.getCreditStatus() != null) {
                                if (info.getCreditStatus().equals("1")) {
                                    TipStageDialog tipStageDialog = new TipStageDialog(mActivity);
                                    tipStageDialog.show();
                                } else if (info.getCreditStatus().equals("3")) {
                                    // Example: if tryParseInt(money) yields 250000, the price is
                                    // 2500.0. A stored limit of 6000 gives availablelimit 3000, so
                                    // the order is submitted. A stored limit of 2400 gives 2000,
                                    // so the over-limit toast shows instead.
                                    if (availablelimit >= ConvertUtils.tryParseInt(money) / 100.0) {
                                        submit();//提交订单
                                    } else {
                                        TooltipUtils.showToastL(mActivity, "金额超过可用额度");
                                    }
                                }else{
                                    InCreditDialog inCreditDialog = new InCreditDialog(mActivity);
                                    inCreditDialog.show();
                                }
                            } else {//信用状态为空的处理
                                TipStageDialog tipStageDialog = new TipStageDialog(mActivity);
                                tipStageDialog.show();
                            }
                        }
                    }, false);
        } else {
            TooltipUtils.showToastL(mActivity, "已抢光");
        }
    }
    /**
     * Derives availablelimit from the stored availableLimit. Below 2000 it is used as is (1500
     * gives 1500), above 4000 it is halved (6000 gives 3000), and 2000 to 4000 inclusive becomes
     * 2000 (3000 gives 2000). An absent key returns the "" default and yields 0, so any positive
     * price then fails the foi check.
     */
    private void getLimit() {
        String limit = SharedPreUtils.getInstance(mActivity).getValue
                ("availableLimit", "");

        if (!"".equals(limit)) {
            Double limitCopy = ConvertUtils.tryParseDouble(limit, 2);
            if (limitCopy < 2000) {
                availablelimit = limitCopy;
            } else if (limitCopy > 4000) {
                availablelimit = limitCopy / 2;
            } else {
                availablelimit = 2000;
            }
        } else {
            availablelimit = 0;
        }
    }
    /**
     * Sends id as a one-element productIds array, with money as loanMoney and applyType "3". The
     * raw response, money and TYPE "3" are then passed to ApplyStageActivity. Unlike the ecom and
     * category flows, this screen is not finished.
     */
    private void submit() {
        Map<String, Object> params = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(0, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("productIds", jsonArray);
        params.put("loanMoney", money);//金额
        params.put("applyType", "3");//类型
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "online/submit"), params, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                Intent intent = new Intent(mActivity, ApplyStageActivity.class);
                intent.putExtra("submit", result);
                intent.putExtra("totalmoney", money);
                intent.putExtra("TYPE", "3");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mfwvEcom.canGoBack()) {
            mfwvEcom.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
