/*
 * Signs the user in to an online store and then follows up according to the "TYPE" extra. initData
 * lists the stores EcomUtil has an icon for, keeping codes in the same order as the rows; onClick
 * checks the pick and the credentials, shows a progress dialog and posts online/login. The reply
 * is routed by type: "1" hands the bean on as a sticky event; for any other type a success goes to
 * submitPurchase when the type starts with "orderId", or else saves is_auth and calls
 * creditProcess, which opens TPWebViewActivity.
 */
package com.altevia.miaofen.main.etakeout;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.bill.SubmitPurchaseResultBean;
import com.altevia.bean.etake.ConsumeTotalBean;
import com.altevia.credit.webview.TPWebViewActivity;
import com.altevia.miaofen.R;
import com.altevia.utils.EcomUtil;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.TooltipUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.GsonUtil;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CrawlingDialog;
import com.altevia.view.dialog.EcomTipDialog;
import com.altevia.view.dialog.FavorableSuccessDialog;
import com.altevia.view.dialog.FavorablefailedDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 电商授权：选一家商城，用其帐号登录授权（online/login）。"TYPE" 决定授权之后做什么：
 * "1" 导入消费记录，结果以 sticky ConsumeTotalBean 交给 ETakeOutFragment；
 * "$2" 记下 is_auth，然后创建认证流程进入额度申请页；
 * "orderId"+订单号 提交该订单的购买结果（online/submitPurchase）。
 */
public class EcomSelectActivity extends AbsBaseActivity implements View.OnClickListener {

    /**
     * Prefix of a TYPE such as "orderId123"; what follows it is the order id.
     */
    private static final String ORDER_PREFIX = "orderId";

    private ListView lvEcom;
    private EditText etAccount;
    private EditText etPassword;
    private String type;
    /**
     * Store codes in row order, so the checked row index picks the code sent to the server.
     */
    private List<String> codes = new ArrayList<>();
    private CrawlingDialog crawlingDialog;

    @Override
    protected int layout() {
        return R.layout.ecom_select_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this).withBackIcon().setMiddleTitleText("电商授权");
        // lvEcom and the inputs are found here and used by initData and onClick, so this method
        // must run before initData.
        type = getIntent().getStringExtra("TYPE");
        lvEcom = (ListView) findViewById(R.id.lv_ecom);
        etAccount = (EditText) findViewById(R.id.et_ecom_account);
        etPassword = (EditText) findViewById(R.id.et_ecom_password);
        findViewById(R.id.btn_ecom_login).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 支持的商城：EcomUtil 认得的编号 1-9
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            String code = String.valueOf(i);
            // A code with no drawable is left out. Example: if only 1, 3 and 5 have icons, codes
            // holds "1","3","5" and row 1 sends "3".
            if (EcomUtil.getDrawableId(code) != 0) {
                codes.add(code);
                names.add(EcomUtil.getName(code));
            }
        }
        lvEcom.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
    }

    @Override
    protected void dataBind() {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int position = lvEcom.getCheckedItemPosition();
        // No store picked: a tip dialog is shown and no request is sent.
        if (position == ListView.INVALID_POSITION) {
            new EcomTipDialog(mActivity).show();
            return;
        }
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Both fields are trimmed first, so input of only spaces counts as empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            TooltipUtils.showToastL(mActivity, "请输入帐号和密码");
            return;
        }
        crawlingDialog = new CrawlingDialog(mActivity);
        crawlingDialog.show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("providerCode", codes.get(position));
        map.put("loginName", account);
        map.put("password", password);
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "online/login"), map, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                ConsumeTotalBean bean = GsonUtil.GsonToBean(result, ConsumeTotalBean.class);
                // The login counts as successful only when operationResult is exactly "1".
                boolean success = "1".equals(bean.getOperationResult());
                // The outcome is given to the dialog before any branch; the branches decide
                // whether it is also dismissed.
                crawlingDialog.end(success);
                // Type "1" is checked before the success flag, so the bean is passed on whether or
                // not the login succeeded.
                if ("1".equals(type)) {
                    // ETakeOutFragment.tipTop 提示成功或失败原因
                    crawlingDialog.dismiss();
                    EventBus.getDefault().postSticky(bean);
                    finish();
                } else if (!success) {
                    // Here the dialog is only ended, not dismissed, and the page stays open for
                    // another try.
                    TooltipUtils.showToastL(mActivity, bean.getDisplayInfo());
                } else if (type != null && type.startsWith(ORDER_PREFIX)) {
                    crawlingDialog.dismiss();
                    // Example: TYPE "orderId123" submits order "123".
                    submitPurchase(type.substring(ORDER_PREFIX.length()));
                } else {
                    crawlingDialog.dismiss();
                    // Also reached when TYPE is null or any value not matched above.
                    SharedPreUtils.getInstance(mActivity).saveValue("is_auth", true);
                    creditProcess();
                }
            }

            @Override
            public void onError(String error) {
                // Marks the dialog as failed before the listener's default error handling runs.
                crawlingDialog.end(false);
                super.onError(error);
            }
        }, false);
    }

    /**
     * 授权后申请额度：创建认证流程，进入信用页
     */
    private void creditProcess() {
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "creditProcess/create"), new HashMap<String, Object>(),
                new AbsRequestListener(mActivity) {
                    @Override
                    public void onSuccess(String result) {
                        // The request body is an empty map; only a successful reply opens the
                        // credit page and closes this one.
                        startActivity(new Intent(mActivity, TPWebViewActivity.class));
                        finish();
                    }
                }, false);
    }

    /**
     * 提交购买结果，成功享受优惠费率，否则提示继续购买
     */
    private void submitPurchase(String orderId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "online/submitPurchase"), map, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                SubmitPurchaseResultBean bean = GsonUtil.GsonToBean(result, SubmitPurchaseResultBean.class);
                // The same listener, which finishes this page, goes to both dialogs.
                FavorablefailedDialog.ClickListener listener = new FavorablefailedDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                };
                // Only result "1" gets the success dialog; anything else, null included, gets the
                // failure one.
                if ("1".equals(bean.getOperationResult())) {
                    new FavorableSuccessDialog(mActivity, listener).show();
                } else {
                    new FavorablefailedDialog(mActivity, listener).show();
                }
            }
        });
    }
}
