/*
 * Shows a confirmation dialog for a loan application made from a bill. The constructor inflates
 * the layout and looks up the views straight away, so setData can be called before show to store
 * the loan fields and fill the text views. The confirm button posts the stored fields as JSON to
 * the order/signature service. On success it posts the response and the bill tab id as sticky
 * EventBus events and starts MainActivity. The close icon only cancels and dismisses the dialog.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.altevia.miaofen.main.MainActivity;
import com.altevia.utils.ConvertUtils;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.net.AbsRequestListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 账单申请借款确定dialog
 */
public class BillApplyCommitDialog extends Dialog implements View.OnClickListener {
    private TextView tvTotalAmount, tvCount, tvChargeDate, tvFirstChargeDate, tvChargeAmount, tvDialogTip;
    private ImageView ivCancel;
    private Button btnBillKonw;
    private String loanAmount, cardId, chargeDate, firstChargeDate, chargeAmount, periods, orderId, type;
    /**
     * Kept from the constructor and used for the highlight color, the HTTP call and starting
     * MainActivity.
     */
    private Context context;

    public BillApplyCommitDialog(Context context) {
        this(context, R.style.common_dialog_style);
    }

    public BillApplyCommitDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The content view is set in the constructor rather than in onCreate, so the views already
        // exist and setData works before the dialog is shown.
        setContentView(R.layout.bill_dialog_apply_commit);
        this.context = context;
        initData();
        // This must run after setContentView, because it reads the tip text that comes from the
        // inflated layout.
        initTip();
    }

    private void initData() {
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        btnBillKonw = (Button) findViewById(R.id.btn_bill_konw);
        tvTotalAmount = (TextView) findViewById(R.id.tv_total_amount);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvChargeDate = (TextView) findViewById(R.id.tv_charge_date);
        tvFirstChargeDate = (TextView) findViewById(R.id.tv_first_charge_date);
        tvChargeAmount = (TextView) findViewById(R.id.tv_charge_amount);
        tvDialogTip = (TextView) findViewById(R.id.tv_dialog_tip);
        ivCancel.setOnClickListener(this);
        btnBillKonw.setOnClickListener(this);
    }

    /**
     * Stores all eight values for the later signature request but shows only five of them;
     * orderId, cardId and type are sent and never displayed.
     */
    public void setData(String loanAmount, String periods, String chargeDate, String firstChargeDate, String chargeAmount, String orderId, String cardId, String type) {
        this.loanAmount = loanAmount;
        this.periods = periods;
        this.chargeDate = chargeDate;
        this.firstChargeDate = firstChargeDate;
        this.chargeAmount = chargeAmount;
        this.orderId = orderId;
        this.cardId = cardId;
        this.type = type;
        // loanAmount is read as an integer number of cents: tryParseInt of "150000" divided by
        // 100d gives 1500.0, which is displayed as "1500.0".
        tvTotalAmount.setText(ConvertUtils.tryParseInt(loanAmount) / 100d + "");
        tvCount.setText(periods);
        tvChargeDate.setText(chargeDate);
        tvFirstChargeDate.setText(firstChargeDate);
        tvChargeAmount.setText(chargeAmount);
    }

    private void initTip() {
        String text = tvDialogTip.getText().toString();
        String tip = "2日内";
        // Finds the first place the phrase appears in the layout's tip text; startIndex plus the
        // phrase length gives an end-exclusive range, so exactly those characters get the color.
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
        switch (v.getId()) {
            case R.id.iv_cancel:
                // Calls cancel first, so any cancel listener runs, and then dismisses the dialog.
                this.cancel();
                this.dismiss();
                break;
            case R.id.btn_bill_konw:
                Map<String, Object> map = new HashMap<>();
                map.put("loanAmount", loanAmount);
                map.put("periods", periods);
                map.put("applyType", type);
                map.put("orderId", orderId);
                map.put("cardId", cardId);
                // The request body keys match the stored fields, except that type is sent under
                // the key applyType.
                HttpUtil.getInstance(context).doPostByJson(HttpUtil.getServiceUrl(context, "order/signature"), map, new AbsRequestListener(context) {
                    @Override
                    public void onSuccess(String process) {
                        // Both events are sticky, so subscribers that register after this post,
                        // including ones in the activity started below, still receive the response
                        // string and then the tab id.
                        EventBus.getDefault().postSticky(process);
                        EventBus.getDefault().postSticky(R.id.main_tabBill);
                        // Starts the activity from the dialog's stored context; the dialog itself
                        // is not dismissed on this path.
                        Intent intent = new Intent(context, MainActivity.class);
                        context.startActivity(intent);
                    }
                });
            default:
                break;
        }
    }
}
