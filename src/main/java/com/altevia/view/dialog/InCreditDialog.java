package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.miaofen.R;
import com.altevia.utils.CommonUtils;

/**
 * @dese 信息审核中提示弹框
 */
public class InCreditDialog extends Dialog implements View.OnClickListener {
    private Context context;

    public InCreditDialog(Context context) {
        super(context, R.style.common_dialog_style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the charge_success_dialog layout, as EcomTipDialog does.
        View contentView = LayoutInflater.from(context).inflate(R.layout.charge_success_dialog, null);
        setContentView(contentView, new LinearLayout.LayoutParams(CommonUtils.Dp2Px(context, 300f), CommonUtils.Dp2Px(context, 201f)));
        ((TextView) findViewById(R.id.tv_charge_finish_state)).setText("信息审核中");
        ((TextView) findViewById(R.id.tv_dialog_tip)).setText("您的授信信息正在审核中，请耐心等待审核结果。");
        findViewById(R.id.btn_bill_konw).setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dismiss();
    }
}
