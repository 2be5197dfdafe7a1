/*
 * Shows a fixed-size notice that an e-commerce account must be authorized first, reusing the
 * charge_success_dialog layout and replacing its title and tip texts in onCreate. Both clickable
 * views of that layout just close the dialog; nothing is reported back to the caller.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.miaofen.R;
import com.altevia.utils.CommonUtils;

/**
 * @dese 电商授权未完成提示弹框
 */
public class EcomTipDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.tv_charge_finish_state)
    TextView tvChargeFinishState;
    @Bind(R.id.tv_dialog_tip)
    TextView tvDialogTip;
    private Context context;

    public EcomTipDialog(Context context) {
        //使用自定义Dialog样式
        super(context, R.style.common_dialog_style);
        this.context = context;
    }

    public EcomTipDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.charge_success_dialog, null);
        // Width and height are 300 and 201, passed through CommonUtils.Dp2Px;
        // FavorablefailedDialog shows the same layout at the layout's own size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.Dp2Px(context, 300f), CommonUtils.Dp2Px(context, 201f));
        setContentView(contentView, layoutParams);
        ButterKnife.bind(this, contentView);

        findViewById(R.id.btn_bill_konw).setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);

        tvChargeFinishState.setText("电商授权");
        tvDialogTip.setText("请先授权一家您最常用的电商帐号。");
        // Only the top padding is set, to 20 through Dp2Px; left, right and bottom become zero.
        tvDialogTip.setPadding(0, CommonUtils.Dp2Px(context, 20), 0, 0);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dismiss();
    }
}
