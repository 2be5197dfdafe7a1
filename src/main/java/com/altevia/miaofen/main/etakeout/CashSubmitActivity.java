/*
 * Shows a cash-out order passed in by intent, lets the user pick an installment plan and a
 * receiving bank card, and holds back submission until an agreement is signed. initData parses the
 * "submit" JSON and the amount extra, dataBind fills the views and preselects the third plan, and
 * updateUI rewrites the period, fee and monthly payment whenever a plan is chosen. The agreement
 * checkbox acts as the gate: its listener enables the submit button, a plan change or a click on
 * the agreement unchecks it, and a sticky Boolean event or onResume sets it again from the
 * signature state. Submitting opens a confirmation dialog fed with totalAmount, periods, monthPay
 * and the bound card.
 */
package com.altevia.miaofen.main.etakeout;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.bill.RepaymentPlanBean;
import com.altevia.bean.bill.SubmitBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.bill.BindCardActivity;
import com.altevia.miaofen.main.bill.StageContractActivity;
import com.altevia.utils.BankCardUtils;
import com.altevia.utils.ColorPhrase;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.TooltipUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.GsonUtil;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.BillRepaymentScheduleDialog;
import com.altevia.view.dialog.CommonSelectDialog;
import com.altevia.view.dialog.ConfirmCashDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashSubmitActivity extends AbsBaseActivity {
    @Bind(R.id.tv_loan_money)
    TextView tvLoanMoney;
    @Bind(R.id.rl_repayment_period)
    RelativeLayout rlRepaymentPeriod;
    @Bind(R.id.tv_repayment_period)
    TextView tvRepaymentPeriod;
    @Bind(R.id.rl_bank_card)
    RelativeLayout rlBankCard;
    @Bind(R.id.tv_receive_card_num)
    TextView tvReceiveCardNum;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @Bind(R.id.tv_charge)
    TextView tvCharge;
    @Bind(R.id.tv_charge_period)
    TextView tvChargePeriod;
    @Bind(R.id.tv_charge_date)
    TextView tvChargeDate;
    @Bind(R.id.tv_charge_plan)
    TextView tvChargePlan;
    @Bind(R.id.cb_miaofen_agreement)
    CheckBox cbMiaofenAgreement;
    @Bind(R.id.tv_miaofen_agreement)
    TextView tvMiaofenAgreement;
    @Bind(R.id.btn_cash_submit)
    Button btnCashSubmit;

    /**
     * These are the plan choices given to the period dialog; they are filled once in initData with
     * the same objects as the parsed detail list.
     */
    private List<SubmitBean.DetailListBean> list = new ArrayList<>();
    private SubmitBean submitBean;
    private SharedPreUtils sp;
    /**
     * This is the display form of the amount, divided by 100 with two decimals; totalAmount keeps
     * the raw extra that goes to the repayment request and the confirm dialog.
     */
    private String loanAmount;
    /**
     * The period count of the selected plan, as text; opening the contract parses it with
     * Integer.valueOf, so it must hold digits by then.
     */
    private String periods;
    /**
     * Null or empty means no card is known, and only in that case does the bank card row open the
     * bind screen.
     */
    private String bankName;
    private String monthPay;
    private String totalAmount;
    /**
     * Holds the last value received from the signature event, which onResume puts back on the
     * checkbox.
     */
    private boolean isSignature = false;

    @Override
    protected int layout() {
        return R.layout.cash_submit_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.withBackIcon().setMiddleTitleText(getString(R.string.cash_submit));

        // Registered here and unregistered in onDestroy. onSignCommit removes the sticky Boolean,
        // so a later cash order does not open as already signed.
        EventBus.getDefault().register(this);

        renderText();
        setListener();
    }

    /**
     * 设置miaofen协议文本
     */
    private void renderText() {
        String mf_agree_info = getString(R.string.miaofen_agreement);
        // The agreement string is split on the {} separator and given two colors, 0xFFF15A57 for
        // the inner parts and 0xFF666666 for the rest.
        CharSequence chars = ColorPhrase.from(mf_agree_info).withSeparator("{}")
                .innerColor(0xFFF15A57).outerColor(0xFF666666).format();
        tvMiaofenAgreement.setText(chars);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        cbMiaofenAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // The submit button is enabled exactly while the box is checked; setChecked calls
                // elsewhere also fire this when they change the state, so unchecking in onClick or
                // updateUI disables submit.
                btnCashSubmit.setEnabled(isChecked);
            }
        });
    }

    @Override
    protected void initData() {
        sp = SharedPreUtils.getInstance(mActivity);

        Intent intent = getIntent();
        totalAmount = intent.getStringExtra("loanAmount");
        // The extra must parse as a number; for example "123456" becomes 1234.56 under the "#.00"
        // pattern.
        loanAmount = new DecimalFormat("#.00").format(
                Double.valueOf(totalAmount) / 100);
        String submit = intent.getStringExtra("submit");
        submitBean = GsonUtil.GsonToBean(submit, SubmitBean.class);

        // The detail list must not be null; the list holds the same objects, so the checked flag
        // set in dataBind is seen by the period dialog.
        list.addAll(submitBean.getDetailList());
    }

    @Override
    protected void dataBind() {
        tvLoanMoney.setText(String.format(getString(R.string.common_money), loanAmount));

        SubmitBean.BankCardBean mBean = submitBean.getBankCard();
        if (mBean != null) {
            tvReceiveCardNum.setText(BankCardUtils.getLast4(mBean.getBankCardNo()));
            bankName = mBean.getBankName();
            tvBankName.setVisibility(View.VISIBLE);
            tvBankName.setText(bankName);
            ivBankIcon.setVisibility(View.VISIBLE);
            BankCardUtils.setIcon(ivBankIcon, mBean.getBankCode());

            // The card's code, name and number are saved to shared preferences only when the order
            // already carries a card.
            sp.saveValue("bankCode", mBean.getBankCode());
            sp.saveValue("bankName", bankName);
            sp.saveValue("bankCardNo", mBean.getBankCardNo());
        }

        tvChargeDate.setText(submitBean.getRepaymentDate());

        // The third plan is the default, so the detail list needs at least three entries or get
        // throws IndexOutOfBoundsException.
        SubmitBean.DetailListBean defaultBean = submitBean.getDetailList().get(2);
        defaultBean.isChecked = true;
        updateUI(defaultBean);
    }

    @OnClick({R.id.btn_cash_submit, R.id.rl_repayment_period, R.id.rl_bank_card,
            R.id.cb_miaofen_agreement, R.id.tv_miaofen_agreement, R.id.tv_charge_plan})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_charge_plan:
                repaymentPlan();
                break;
            case R.id.rl_bank_card:
                // The bind screen opens only while no bank name is known, and once a card is shown
                // this row does nothing.
                if (TextUtils.isEmpty(bankName)) {
                    Intent intent = new Intent(mActivity, BindCardActivity.class);
                    startActivityForResult(intent, 0x31);
                }
                break;
            case R.id.cb_miaofen_agreement:
            case R.id.tv_miaofen_agreement:
                // Unchecking first means the agreement counts only after signing on the contract
                // screen; the Boolean event handled by onSignCommit is what checks it again.
                cbMiaofenAgreement.setChecked(false);
                if (submitBean.getBankCard() == null) {
                    TooltipUtils.showToastL(mActivity, "请先绑定银行卡");
                    return;
                }
                Intent intent = new Intent(mActivity, StageContractActivity.class);
                intent.putExtra("order_id", submitBean.getOrderId());
                // For example, periods "12" is passed as the int 12, while text that is not a
                // whole number throws NumberFormatException here.
                intent.putExtra("order_periods", Integer.valueOf(periods));
                intent.putExtra("applyType", 1);
                startActivity(intent);
                break;
            case R.id.rl_repayment_period:
                // The dialog receives the shared plan list, and a confirmed choice goes through
                // updateUI, which also clears the agreement.
                CommonSelectDialog repaymentDialog = new CommonSelectDialog(mActivity, R.style.common_dialog_style, list
                        , new CommonSelectDialog.OnSelectionConfirmListener() {

                    @Override
                    public void onSelectionConfirm(SubmitBean.DetailListBean detailListBean) {
                        updateUI(detailListBean);
                    }
                });
                repaymentDialog.show();
                repaymentDialog.setTitle("请选择期数");
                break;
            case R.id.btn_cash_submit:
                // A bound card is required both here and for the agreement; monthPay is already
                // formatted with the money string, while totalAmount is the raw extra.
                if (submitBean.getBankCard() != null) {
                    // 跳转详情确认
                    ConfirmCashDialog confirmDialog = new ConfirmCashDialog(mActivity, R.style.common_dialog_style);
                    confirmDialog.show();
                    confirmDialog.setData(totalAmount, periods, submitBean.getRepaymentDate(), submitBean.getFirstrepaymentTime(),
                            monthPay, submitBean.getOrderId(), submitBean.getBankCard().getCardId());
                } else {
                    TooltipUtils.showToastL(mActivity, "请先绑定银行卡");
                }
                break;
        }
    }

    /**
     * 切换期数
     */
    private void updateUI(SubmitBean.DetailListBean detailListBean) {
        // For example, a plan with periods "6", commission "3.5" and monthPayment "100" shows 6个月,
        // a fee of 3.50 and a monthly payment of 100.00 inside the common_money format.
        periods = detailListBean.getPeriods();
        tvRepaymentPeriod.setText(String.format("%s个月", periods));
        tvCharge.setText(String.format(getString(R.string.common_money), formatDouble(detailListBean.getCommission())));

        monthPay = String.format(getString(R.string.common_money), formatDouble(detailListBean.getMonthPayment()));
        tvChargePeriod.setText(monthPay);

        // Every plan change clears the box, which through its listener disables submit until the
        // box is checked again.
        cbMiaofenAgreement.setChecked(false);
    }

    /**
     * 查看还款计划
     */
    private void repaymentPlan() {
        HashMap<String, Object> map = new HashMap<>();
        // The raw totalAmount is sent, not the divided display value, together with the current
        // periods and applyType "1".
        map.put("loanAmount", totalAmount);
        map.put("periods", periods);
        map.put("applyType", "1");
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "order/repayment"), map, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                // Only the success reply is handled here; its plan list fills the schedule dialog,
                // whose tip is hidden after it is shown.
                RepaymentPlanBean bean = JsonUtils.json2Object(result, RepaymentPlanBean.class);
                BillRepaymentScheduleDialog dialog = new BillRepaymentScheduleDialog(mActivity, bean.getPlanList());
                dialog.show();
                dialog.setTipVisibility(false);
            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSignCommit(Boolean signed) {
        EventBus.getDefault().removeStickyEvent(signed);
        isSignature = signed;
        cbMiaofenAgreement.setChecked(signed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initTitleBar, so events stop reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result, whatever the request code, is read as a newly bound card, and data
        // must carry name, bankCardNo, bankCode and cardId.
        if (resultCode == Activity.RESULT_OK) {
            bankName = data.getStringExtra("name");
            tvBankName.setVisibility(View.VISIBLE);
            tvBankName.setText(bankName);
            tvReceiveCardNum.setText(BankCardUtils.getLast4(data.getStringExtra("bankCardNo")));
            ivBankIcon.setVisibility(View.VISIBLE);
            BankCardUtils.setIcon(ivBankIcon, data.getStringExtra("bankCode"));

            // 编辑提交信息
            submitBean.setBankCard(new SubmitBean.BankCardBean(
                    data.getStringExtra("bankCode"),
                    bankName,
                    data.getStringExtra("bankCardNo"),
                    data.getStringExtra("cardId")));
        }
    }

    /**
     * 格式化为两位小数
     */
    public String formatDouble(String amount) {
        // Two fixed decimals, for example "12.5" becomes "12.50" and "0.5" becomes "0.50". The
        // input must parse as a double.
        return new DecimalFormat("0.00").format(Double.valueOf(amount));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The last signature value is applied again each time the screen returns to the front,
        // which also sets the submit button state through the listener.
        cbMiaofenAgreement.setChecked(isSignature);
    }
}
