/*
 * Asks the user for an ID card number for synchronization and passes a number that passes
 * IdcardUtils.validateCard to the SynchronizationListener before closing. The dialog starts
 * non-cancelable and becomes cancelable after the first click on either control; an invalid number
 * only shows a toast and keeps it open.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.miaofen.R;
import com.altevia.utils.IdcardUtils;
import com.altevia.utils.TooltipUtils;

public class WeiXinSynchronizationDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private SynchronizationListener listener;

    ImageView ivCancel;
    EditText etInputId;
    Button btnLoginSyncCommit;

    public WeiXinSynchronizationDialog(Context context, SynchronizationListener listener) {
        this(context, R.style.common_dialog_style, listener);
    }

    public WeiXinSynchronizationDialog(Context context, int theme, SynchronizationListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog_weixin_sync);
        // Back presses and outside touches cannot close the dialog until onClick switches this
        // back on.
        setCancelable(false);

        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        etInputId = (EditText) findViewById(R.id.et_input_id);
        btnLoginSyncCommit = (Button) findViewById(R.id.btn_login_sync_commit);

        ivCancel.setOnClickListener(this);
        btnLoginSyncCommit.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Runs for every click, so after one failed submit the dialog can also be closed with
        // Back.
        setCancelable(true);
        switch (v.getId()) {
            case R.id.iv_cancel:
                // Closes without calling the listener.
                dismiss();
                break;
            case R.id.btn_login_sync_commit:
                // Surrounding whitespace is trimmed, and the trimmed string is what gets validated
                // and reaches the listener.
                String strIdCard = etInputId.getText().toString().trim();
                if (IdcardUtils.validateCard(strIdCard)) {
                    listener.synchronization(strIdCard);
                    dismiss();
                } else {
                    TooltipUtils.showToastL(context, "请输入正确的身份证号码");
                }
                break;
        }
    }

    public interface SynchronizationListener {
        void synchronization(String idCard);
    }

}
