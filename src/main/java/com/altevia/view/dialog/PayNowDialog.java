/*
 * Reuses EcomTipDialog's layout but replaces its state title and tip text with a pay-any-time
 * message after super.onCreate.
 */
package com.altevia.view.dialog;

import android.content.Context;
import android.os.Bundle;

/**
 * @dese 当前账单随意还提示弹框（EcomTipDialog 的样式，换了标题和提示）
 */
public class PayNowDialog extends EcomTipDialog {

    public PayNowDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvChargeFinishState.setText("当前账单随意还");
        tvDialogTip.setText("当前账单可在还款日前随意还款。");
    }
}
