/*
 * Shows the order to be signed and, when the button is pressed, posts order/saveSign with its id.
 * Only on success does it post a sticky event, finish every activity registered in App and then
 * close itself.
 */
package com.altevia.miaofen.main.bill;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.App;
import com.altevia.miaofen.R;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.view.TitleBuilder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 签署分期合同：保存签署（order/saveSign）后通知申请页。applyType 1（现金分期）发 Boolean true，
 * 其他发字符串 "OK"；随后关闭合同页（它已登记在 App 中）和本页。
 */
public class BillContractSignActivity extends AbsBaseActivity {

    @Bind(R.id.tv_sign_order)
    TextView tvSignOrder;
    @Bind(R.id.btn_sign)
    Button btnSign;

    private String orderId;
    private int applyType;

    @Override
    protected int layout() {
        return R.layout.bill_contract_sign_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(mActivity).withBackIcon().setMiddleTitleText("签署合同");
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("order_id");
        // -1 when the extra is missing, which falls into the "OK" branch below.
        applyType = getIntent().getIntExtra("applyType", -1);
    }

    @Override
    protected void dataBind() {
        // A missing order id shows as "订单号：null".
        tvSignOrder.setText("订单号：" + orderId);
    }

    @OnClick(R.id.btn_sign)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "order/saveSign"), map, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                if (applyType == 1) {
                    // Sticky, so a subscriber that registers after this post still receives the
                    // event.
                    EventBus.getDefault().postSticky(Boolean.TRUE);
                } else {
                    EventBus.getDefault().postSticky("OK");
                }
                // finishAllActivity skips pages already finishing; finish() still closes this page
                // even if App's list does not hold it.
                App.getInstance().finishAllActivity();
                finish();
            }
        });
    }
}
