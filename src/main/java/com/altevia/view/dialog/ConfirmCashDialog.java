/*
 * Confirms a cash withdrawal. setData stores the order fields and fills the views. The confirm
 * button dismisses the dialog and posts the fields as JSON to order/signature with applyType fixed
 * to "1". On success it requests user/creditQuato, saves the available limit divided by 100 to
 * shared preferences, finishes the hosting Activity and starts CashSuccessActivity with the
 * signature response as the "process" extra. Views are bound in onCreate, so setData has to be
 * called after the dialog has been created.
 */
package com.altevia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.bean.mine.CreditsBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.etakeout.CashSuccessActivity;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.GsonUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ConfirmCashDialog extends Dialog {
    @Bind(R.id.iv_dialog_close)
    ImageView ivDialogClose;
    @Bind(R.id.tv_charge_amount)
    TextView tvChargeAmount;
    @Bind(R.id.tv_charge_period)
    TextView tvChargePeriod;
    @Bind(R.id.tv_charge_date)
    TextView tvChargeDate;
    @Bind(R.id.tv_first_charge_date)
    TextView tvFirstChargeDate;
    @Bind(R.id.tv_charge_period_number)
    TextView tvChargePeriodNumber;
    @Bind(R.id.btn_confirm_charge)
    Button btnConfirmCharge;
    /**
     * chargeDate, firstChargeDate and chargeAmount are only displayed; loanAmount, periods,
     * orderId and cardId are also sent in the request.
     */
    private String loanAmount, periods, chargeDate, firstChargeDate, chargeAmount, orderId, cardId;
    /**
     * Cast to Activity once the credit request finishes, so this must be an Activity context.
     */
    protected Context context;

    public ConfirmCashDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public ConfirmCashDialog(Context context) {
        // Uses the default dialog theme, unlike the other constructor.
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_submit_cash, null);
        setContentView(view);
        // The binder also attaches the click listeners for the close icon and the confirm button.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.iv_dialog_close, R.id.btn_confirm_charge})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                dismiss();
                break;
            case R.id.btn_confirm_charge:
                // The dialog is dismissed before the request, so the callbacks work through the
                // stored context rather than the dialog.
                dismiss();
                //点击电子签章请求数据
                Map<String, Object> map = new HashMap<>();
                map.put("loanAmount", loanAmount);
                map.put("periods", periods);
                map.put("applyType","1");
                map.put("orderId", orderId);
                map.put("cardId", cardId);
                HttpUtil.getInstance(context).doPostByJson(HttpUtil.getServiceUrl(context, "order/signature"), map, new AbsRequestListener(context) {
                    @Override
                    public void onSuccess(String process) {
                        final Intent intent = new Intent(context, CashSuccessActivity.class);
                        intent.putExtra("process", process);
                        // The credit request runs only after signing succeeds; the intent is built
                        // first so the nested callback can start it.
                        HttpUtil.getInstance(context).doPostByJson(HttpUtil.getServiceUrl(context, "user/creditQuato"), new HashMap<String, Object>(), new AbsRequestListener(context) {
                            @Override
                            public void onSuccess(String json) {
                                CreditsBean creditsBean = GsonUtil.GsonToBean(json, CreditsBean.class);
                                if (creditsBean != null) {
                                    String availableLimit = creditsBean.getCreditLimit().getAvailableLimit();
                                    // Integer division drops the remainder, so "123456" is saved
                                    // as "1234".
                                    String availablelimit = String.valueOf(Integer.parseInt(availableLimit) / 100);
                                    SharedPreUtils.getInstance(context).saveValue("availableLimit", availablelimit);
                                }
                                ((Activity) context).finish();
                                context.startActivity(intent);
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }

    public void setData(String loanAmount, String periods, String chargeDate, String firstChargeDate, String chargeAmount, String orderId, String cardId) {
        this.loanAmount = loanAmount;
        this.periods = periods;
        this.chargeDate = chargeDate;
        this.firstChargeDate = firstChargeDate;
        this.chargeAmount = chargeAmount;
        this.orderId = orderId;
        this.cardId = cardId;
        tvChargePeriodNumber.setText(chargeAmount);
        // For example, periods "12" is shown as "12期".
        tvChargePeriod.setText(String.format("%s期", periods));
        tvChargeDate.setText(chargeDate);
        tvFirstChargeDate.setText(firstChargeDate);

        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // The "#.00" pattern always keeps two decimals but drops a leading zero: 150000 shows as
        // "1500.00" and 50 shows as ".50".
        String format = decimalFormat.format(Double.valueOf(loanAmount) / 100d);
        // The common_money string resource supplies the text placed around the formatted number.
        tvChargeAmount.setText(String.format(context.getString(R.string.common_money), format));
    }
}
