/*
 * A dialog telling the user to get credit before choosing instalments. It offers a later button
 * and a credit button. Both buttons dismiss it. The credit button then posts an empty JSON body to
 * the creditProcess/create service, and only on success opens TPWebViewActivity.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.credit.webview.TPWebViewActivity;
import com.altevia.miaofen.R;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.net.AbsRequestListener;

import java.util.HashMap;

/**
 * @dese 未授信提示：分期前需先获取额度
 */
public class TipStageDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept because the request and the later start of TPWebViewActivity both need it after the
     * dialog has been dismissed; the success callback runs when the response arrives.
     */
    private Context context;

    public TipStageDialog(Context context) {
        super(context, R.style.common_dialog_style);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tip_dialog's own texts are this dialog's; FavorableSuccessDialog overrides them.
        setContentView(R.layout.tip_dialog);
        findViewById(R.id.btn_after).setOnClickListener(this);
        findViewById(R.id.go_credit).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dismiss();
        if (v.getId() == R.id.go_credit) {
            // Same start of the credit process as the cash tab's "快速获取额度".
            HttpUtil.getInstance(context).doPostByJson(HttpUtil.getServiceUrl(context, "creditProcess/create"), new HashMap<String, Object>(), new AbsRequestListener(context) {
                @Override
                public void onSuccess(String result) {
                    context.startActivity(new Intent(context, TPWebViewActivity.class));
                }
            });
        }
    }
}
