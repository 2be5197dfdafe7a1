/*
 * Shows a plain dialog from the charging_dialog layout; its only wired control, the close icon,
 * dismisses it.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.miaofen.R;

public class ChargingDialog extends Dialog implements View.OnClickListener {
    private Context context;

    public ChargingDialog(Context context) {
        super(context, R.style.common_dialog_style);
        this.context = context;
    }

    public ChargingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, so the close listener is attached when the dialog is
        // first shown.
        setContentView(R.layout.charging_dialog);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dismisses the dialog without cancelling it, so no cancel listener runs.
        dismiss();
    }
}
