/*
 * Shows the discounted monthly repayment amount passed to the constructor, colouring that amount
 * and a phrase in the tip text with the same color. The views are looked up in onCreate, so they
 * exist only once the dialog has been created on its first show. The close icon and the button
 * both just dismiss it.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.miaofen.R;

/**
 * 账单优惠dialog
 */
public class BillFavorableDialog extends Dialog implements View.OnClickListener {
    private ImageView ivCancel;
    private Context context;
    private TextView tvDialogFavorable, tvDialogTip;
    private Button btnBillKonw;
    /**
     * The text appended after the fixed label and highlighted; it can only be set through the
     * constructors.
     */
    private String amount;

    public BillFavorableDialog(Context context, String amount) {
        super(context, R.style.common_dialog_style);
        this.context = context;
        this.amount = amount;
    }

    public BillFavorableDialog(Context context, String amount, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.amount = amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here rather than in a constructor, so they are null until the dialog is
        // created.
        setContentView(R.layout.bill_dialog_favorable_dialog);
        tvDialogFavorable = (TextView) findViewById(R.id.tv_dialog_favorable);
        tvDialogTip = (TextView) findViewById(R.id.tv_dialog_tip);
        btnBillKonw = (Button) findViewById(R.id.btn_bill_konw);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(this);
        btnBillKonw.setOnClickListener(this);
        initTip();
        initFavorable();
    }

    /**
     * 初始化优惠
     */
    private void initFavorable() {
        String original = "优惠后每月还款：" + amount;
        // indexOf finds where the amount starts, and the span runs from there to the end of the
        // string. For example, amount "350.00" starts at 8, the length of the label, so the last 6
        // characters are colored.
        int start = original.indexOf(amount);
        SpannableString spannableString = new SpannableString(original);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.btn_bill_delete)),
                start,
                original.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDialogFavorable.setText(spannableString);
    }

    private void initTip() {
        String text = tvDialogTip.getText().toString();
        String tip = "2日内";
        // The span covers only the first match of the phrase in the tip text from the layout.
        int startIndex = text.indexOf(tip);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.btn_bill_delete)),
                startIndex, startIndex + tip.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDialogTip.setText(spannableString);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every click this dialog listens to, on the close icon or the button, dismisses it.
        dismiss();
    }
}
