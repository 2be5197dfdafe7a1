/*
 * Shows the result of a charge. The title reads success or failure; on failure it adds a retry tip
 * and then either the remaining attempts or a message that no attempts are left. The layout is
 * inflated in onCreate at a fixed size of 300 by 201, the text views are bound through
 * ButterKnife, and both the button and the close icon dismiss the dialog.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
 * 扣款结果dialog
 */
public class ChargeSuccessDialog extends Dialog implements View.OnClickListener {
    private Context context;
    @Bind(R.id.tv_charge_finish_state)
    TextView tvChargeFinishState;
    @Bind(R.id.tv_dialog_tip)
    TextView tvDialogTip;
    @Bind(R.id.tv_dialog_count)
    TextView tvDialogCount;
    private boolean isSuccess;
    /**
     * Number of remaining attempts, read only when the charge failed.
     */
    private int count;

    public ChargeSuccessDialog(Context context, boolean isSuccess, int count) {
        super(context, R.style.common_dialog_style);
        this.context = context;
        this.isSuccess = isSuccess;
        this.count = count;
    }

    public ChargeSuccessDialog(Context context, int theme, boolean isSuccess, int count) {
        super(context, theme);
        this.context = context;
        this.isSuccess = isSuccess;
        this.count = count;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.charge_success_dialog, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.Dp2Px(context, 300),
                CommonUtils.Dp2Px(context, 201));

        // Passing params together with the view fixes the content size instead of using the size
        // the layout declares.
        setContentView(view, params);
        // Binding must come after setContentView, since the binder looks up the fields inside the
        // inflated view.
        ButterKnife.bind(this, view);
        findViewById(R.id.btn_bill_konw).setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);


        tvChargeFinishState.setText(String.format("扣款%s", isSuccess ? "成功" : "失败"));
        // On success nothing else changes, so the tip and count views keep whatever the layout
        // gives them.
        if (!isSuccess) {
            tvDialogTip.setText("扣款失败了，请重新尝试");
            if (count > 0) {
                final String string = String.format(context.getString(R.string.charge_count), count);
                SpannableStringBuilder spannable = new SpannableStringBuilder(string);
                // Colors the single character between index 3 and 4, a fixed position in the
                // formatted charge_count string; with SPAN_EXCLUSIVE_INCLUSIVE the color would
                // also extend to text inserted at that end.
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.char_stress_red)),
                        3,
                        4,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvDialogCount.setText(spannable);
            } else {
                // When count is zero or less, the retry tip is hidden but keeps its space, and the
                // count line shows the message instead.
                tvDialogTip.setVisibility(View.INVISIBLE);
                tvDialogCount.setText("今天的次数已用完，明天再来吧");
            }
            // Both failure branches make the count line visible.
            tvDialogCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dismiss();
    }
}
