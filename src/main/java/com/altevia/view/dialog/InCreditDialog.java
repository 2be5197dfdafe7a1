/*
 * Reuses EcomTipDialog's layout but replaces its state title and tip text with an under-review
 * message once super.onCreate has run.
 */
package com.altevia.view.dialog;

import android.content.Context;
import android.os.Bundle;

/**
 * @dese 信息审核中提示弹框（EcomTipDialog 的样式，换了标题和提示）
 */
public class InCreditDialog extends EcomTipDialog {

    public InCreditDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvChargeFinishState.setText("信息审核中");
        tvDialogTip.setText("您的授信信息正在审核中，请耐心等待审核结果。");
    }
}
