/*
 * Lets the user pick a 3, 6 or 12 month instalment plan for an amount passed in by the caller,
 * then sign an agreement and submit the application. initData parses the "submit" JSON extra into
 * a SubmitBean and rounds each term's monthly payment; dataBind, which relies on those fields,
 * fills the amount, fee, bill date, bank card and radio labels and preselects 12 months. Choosing
 * a term updates periods and monthPay and voids any signature. Signing happens in
 * StageContractActivity, and completion arrives as a sticky EventBus "OK" string. That event sets
 * isOk and checks the box, which enables submit only when a card is bound. Submit hands the
 * current selection to BillApplyCommitDialog.
 */
package com.altevia.miaofen.main.bill;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.altevia.utils.ConvertUtils;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.TooltipUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.view.StatusBarLayout;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.BillApplyCommitDialog;
import com.altevia.view.dialog.BillFavorableDialog;
import com.altevia.view.dialog.BillRepaymentScheduleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyStageActivity extends AbsBaseActivity implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Extra keys read by StageContractActivity: the order id and the chosen number of periods.
     */
    public static final String ORDER_ID = "order_id";

    public static final String ORDER_PERIODS = "order_periods";
    @Bind(R.id.title_left)
    ImageView titleLeft;
    @Bind(R.id.title_left_textview)
    TextView titleLeftTextview;
    @Bind(R.id.title_middle_textview)
    TextView titleMiddleTextview;
    @Bind(R.id.title_right)
    ImageView titleRight;
    @Bind(R.id.title_right_textview)
    TextView titleRightTextview;
    @Bind(R.id.title_rlContainer)
    RelativeLayout titleRlContainer;
    @Bind(R.id.title_statusBar)
    StatusBarLayout titleStatusBar;
    @Bind(R.id.title_bar)
    LinearLayout titleBar;
    @Bind(R.id.tv_apply_money_count)
    TextView tvApplyMoneyCount;
    @Bind(R.id.rb_apply_stage_3)
    RadioButton rbApplyStage3;
    @Bind(R.id.rb_apply_stage_6)
    RadioButton rbApplyStage6;
    @Bind(R.id.rb_apply_stage_12)
    RadioButton rbApplyStage12;
    @Bind(R.id.rg_apply_stage)
    RadioGroup rgApplyStage;
    @Bind(R.id.tv_favorable)
    TextView tvFavorable;
    @Bind(R.id.rl_repayment)
    RelativeLayout rlRepayment;
    @Bind(R.id.tv_charge)
    TextView tvCharge;
    @Bind(R.id.tv_charge_date)
    TextView tvChargeDate;
    @Bind(R.id.tv_charge_plan)
    TextView tvChargePlan;
    @Bind(R.id.tv_receive_card_num)
    TextView tvReceiveCardNum;
    @Bind(R.id.rl_bank_card)
    RelativeLayout rlBankCard;
    @Bind(R.id.ll_apply)
    LinearLayout llApply;
    @Bind(R.id.cb_apply_agreement)
    CheckBox cbApplyAgreement;
    @Bind(R.id.tv_apply_agreement)
    TextView tvApplyAgreement;
    @Bind(R.id.btn_apply_submit)
    Button btnApplySubmit;
    @Bind(R.id.tv_bankName)
    TextView tvBankName;
    /**
     * Raw amount string from the "totalmoney" extra. It is sent unchanged to the repayment request
     * and the commit dialog, while dataBind shows it divided by 100.
     */
    private String totalMoney;
    private double loanMoney;
    private String count;
    private String firstChargeDate;                 //首次还款日

    private double monthPay;                      //月还款

    /**
     * Monthly payment for each term, rounded half-up to a whole number in initData. For example,
     * 333.4 becomes 333 and 333.5 becomes 334. A term with no matching detail entry stays 0.
     */
    private double monthPayment_3;                      //月还款
    private double monthPayment_6;
    private double monthPayment_12;
    private String chargeAmount;                    //手续费
    private String cardId;                    //银行卡ID
    private String chargeDate;                      //账单日
    private String amount;                          //放款金额
    private String cardNo;                           //银行卡号
    private String bankName;                        //银行卡名
    private boolean haveCard;                       //是否有默认银行卡
    /**
     * The default of 12 matches the third radio button, which dataBind checks without firing the
     * group listener.
     */
    private int periods = 12;                        //分期期数

    /**
     * Overwritten in initData by the "TYPE" extra (null if that extra is absent). It is sent as
     * applyType.
     */
    private String type = "2";
    private BillApplyCommitDialog commitDialog;
    /**
     * True only after the sticky "OK" signing event arrives. It is reset whenever the term changes
     * and on destroy, so a signature always belongs to the current term.
     */
    private boolean isOk;

    private SubmitBean submitBean;


    @Override
    protected int layout() {
        return R.layout.apply_stage_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Builds the title bar with a back icon and the "apply for instalments" title.
        new TitleBuilder(mActivity).withBackIcon().setMiddleTitleText("申请分期");
        //注册事件
        EventBus.getDefault().register(this);
        // This listener is what turns the submit button on and off.
        cbApplyAgreement.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("TYPE");
        // The box starts unchecked and unsigned, whatever state was restored.
        cbApplyAgreement.setChecked(false);
        isOk = false;
        Intent intent = getIntent();
        String submit = intent.getStringExtra("submit");
        totalMoney = intent.getStringExtra("totalmoney");
        //解析数据
        if (submit != null) {
            submitBean = JsonUtils.json2Object(submit, SubmitBean.class);
        }
        String bleAgreenemtn = tvApplyAgreement.getText().toString();
        // Colours the text from the first "《" to the end, so only the agreement title is
        // highlighted.
        int indexSu = bleAgreenemtn.indexOf("《");

        SpannableString span = new SpannableString(bleAgreenemtn);

        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_bill_delete)), indexSu, bleAgreenemtn.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvApplyAgreement.setText(span);

        // Each detail entry is matched by its periods string. Entries other than "3", "6" or "12"
        // are ignored, and a later duplicate overwrites an earlier one.
        List<SubmitBean.DetailListBean> detailList = submitBean.getDetailList();
        for (int i = 0; i < detailList.size(); i++) {
            SubmitBean.DetailListBean detailListBean = detailList.get(i);
            switch (detailListBean.getPeriods()) {


                case "3":
                    // Adding 0.5 and then casting to int rounds non-negative values to the nearest
                    // whole number. For example, 166.72 becomes 167.0.
                    monthPayment_3 = ((int) (Double.parseDouble(detailListBean.getMonthPayment()) + 0.5));
                    break;
                case "6":
                    monthPayment_6 = ((int) (Double.parseDouble(detailListBean.getMonthPayment()) + 0.5));
                    break;
                case "12":
                    monthPayment_12 = ((int) (Double.parseDouble(detailListBean.getMonthPayment()) + 0.5));
                    break;
            }
        }
        commitDialog = new BillApplyCommitDialog(mActivity);
    }

    @Override
    protected void dataBind() {

        if (totalMoney != null) {
            // For example, "150000" becomes 1500.0 and is shown as "￥1500.0".
            loanMoney = Double.parseDouble(totalMoney) / 100;
            tvApplyMoneyCount.setText("￥" + loanMoney);
        } else {
            tvApplyMoneyCount.setText("￥");
        }
        if (submitBean != null) {
            List<SubmitBean.DetailListBean> detailList = submitBean.getDetailList();
            // The fee always comes from the first detail entry, whichever term is selected.
            tvCharge.setText("￥" + ConvertUtils.tryParseDouble(detailList.get(0).getCommission(), 2));
            tvChargeDate.setText(submitBean.getRepaymentDate());
            SubmitBean.BankCardBean bankCard = submitBean.getBankCard();
            if (bankCard != null) {
                haveCard = true;
                // With a card already on file the row stops responding to clicks, so binding
                // another card is not offered.
                rlBankCard.setClickable(false);
                cardId = bankCard.getCardId();
                bankName = bankCard.getBankName();
                tvBankName.setText(bankName);
                cardNo = bankCard.getBankCardNo();
                // Shows only the last four digits. For example, "6222001234567890" is shown as
                // "(7890)".
                tvReceiveCardNum.setText("(" + cardNo.substring(cardNo.length() - 4) + ")");
            } else {
                haveCard = false;
                rlBankCard.setClickable(true);
                tvBankName.setText("点击绑定银行卡");
                tvReceiveCardNum.setText("");
            }

            // Labels show the rounded payment that submit sends. For example, a stored 333.0
            // appears as "￥333*3期".
            rbApplyStage3.setText("￥" + (int) monthPayment_3 + "*3期");
            rbApplyStage6.setText("￥" + (int) monthPayment_6 + "*6期");
            rbApplyStage12.setText("￥" + (int) monthPayment_12 + "*12期");
        }
        ((RadioButton) rgApplyStage.getChildAt(2)).setChecked(true);
        rgApplyStage.setOnCheckedChangeListener(this);
        monthPay = monthPayment_12;
    }


    @OnClick({R.id.tv_favorable, R.id.rl_bank_card, R.id.cb_apply_agreement, R.id.btn_apply_submit, R.id.tv_apply_agreement, R.id.tv_charge_plan})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_favorable:
                //跳转到优惠弹窗
                double ServiceRate = Double.parseDouble(submitBean.getCredit().getConsumeMonthlyServiceRate());
                double InterestRate = Double.parseDouble(submitBean.getCredit().getMonthlyInterestRate());
                // Estimate is principal per period plus a full month's service and interest on the
                // whole amount, truncated. For example, with 1200 over 12 periods and rates of
                // 0.005 and 0.003, the result is 100 + 9.6 = 109.6, shown as "￥109".
                int pay = (int) (loanMoney / periods + loanMoney * (ServiceRate + InterestRate));
                BillFavorableDialog favorableDialog = new BillFavorableDialog(mActivity, "￥" + pay);
                favorableDialog.show();
                break;
            case R.id.tv_charge_plan:
                repaymentPlan();
                break;
            case R.id.rl_bank_card:
                //没有银行卡，跳转到绑定银行卡。
                Intent intent = new Intent(mActivity, BindCardActivity.class);
                // The bound card comes back through onActivityResult.
                startActivityForResult(intent, 0X30);
                break;

            // The click has already toggled the box. If the agreement is signed, that toggle
            // stands. Otherwise the box is unchecked again and control falls through to open the
            // contract page.
            case R.id.cb_apply_agreement:
                if (isOk) {
                    break;
                }
                cbApplyAgreement.setChecked(false);
                // 未签署时继续打开合同页
            case R.id.tv_apply_agreement:
                // The contract can only be opened once a card is bound. It receives the order id,
                // the selected periods and applyType 2.
                if (haveCard) {
                    Intent intent1 = new Intent(mActivity, StageContractActivity.class);
                    intent1.putExtra(ORDER_ID, submitBean.getOrderId());
                    intent1.putExtra(ORDER_PERIODS, periods);
                    intent1.putExtra("applyType", 2);
                    startActivity(intent1);
                } else {
                    TooltipUtils.showToastL(mActivity, "请先绑定银行卡");
                }
                break;
            case R.id.btn_apply_submit:
                // Sends the raw amount, the periods as text and monthPay as text. For example,
                // 334.0 is sent as "334.0".
                commitDialog.setData(totalMoney, periods + "", submitBean.getRepaymentDate(), submitBean.getFirstrepaymentTime(), monthPay + "", submitBean.getOrderId(), cardId, type);
                commitDialog.show();
                break;
        }
    }

    /**
     * Posts loanAmount, periods and applyType as JSON to order/repayment. On success it parses the
     * reply into a RepaymentPlanBean and shows its plan list in a dialog.
     */
    private void repaymentPlan() {

        Map<String, Object> params = new HashMap<>();
        params.put("loanAmount", totalMoney);
        params.put("periods", periods);
        params.put("applyType", type);
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "order/repayment"), params, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                RepaymentPlanBean repaymentPlanBean = JsonUtils.json2Object(result, RepaymentPlanBean.class);

                BillRepaymentScheduleDialog dialog = new BillRepaymentScheduleDialog(mActivity, repaymentPlanBean.getPlanList());
                dialog.show();
            }
        });
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        VdsAgent.onCheckedChanged(this, compoundButton, b);
        // Submit is enabled only when the box is checked, the agreement is signed and a card is
        // bound. Any other combination disables it.
        if (b && isOk && haveCard) {
            btnApplySubmit.setEnabled(true);
        } else {
            btnApplySubmit.setEnabled(false);
        }
        if (btnApplySubmit.isEnabled()) {
            // The bottom padding, in pixels, is 6 while the button is enabled and 0 while it is
            // disabled.
            btnApplySubmit.setPadding(btnApplySubmit.getPaddingLeft(), btnApplySubmit.getPaddingTop(), btnApplySubmit.getPaddingRight(), 6);
        } else {
            btnApplySubmit.setPadding(btnApplySubmit.getPaddingLeft(), btnApplySubmit.getPaddingTop(), btnApplySubmit.getPaddingRight(), 0);
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        VdsAgent.onCheckedChanged(this, radioGroup, i);
        RadioButton rb = (RadioButton) radioGroup.findViewById(i);
        // Maps the checked button's position in the group to a term. A position outside 0 to 2,
        // such as -1 when the group is cleared, leaves periods and monthPay as they were.
        int num = radioGroup.indexOfChild(rb);
        switch (num) {
            case 0:
                periods = 3;
                monthPay = monthPayment_3;
                break;

            case 1:
                periods = 6;
                monthPay = monthPayment_6;
                break;

            case 2:
                periods = 12;
                monthPay = monthPayment_12;
                break;
            default:
                break;
        }

        // A signature applies to one term, so switching terms voids it. Unchecking the box also
        // disables submit through the checkbox listener.
        isOk = false;
        cbApplyAgreement.setChecked(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked. RESULT_OK marks a card as bound and shows the returned name
        // and last four digits, and the returned cardId is what submit sends.
        switch (resultCode) {
            case RESULT_OK:
                haveCard = true;
                bankName = getBankName(data);
                tvBankName.setText(bankName);
                cardNo = data.getStringExtra("bankCardNo");
                cardId = data.getStringExtra("cardId");
                tvReceiveCardNum.setText("(" + cardNo.substring(cardNo.length() - 4) + ")");

                break;
        }
    }

    private String getBankName(Intent data) {
        return data.getStringExtra("name");
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSignCompleted(String event) {
        // Any string other than "OK" is ignored. The event is sticky, so a signing completed
        // before registration still counts.
        if ("OK".equals(event)) {
            isOk = true;
            // Checking the box runs the checkbox listener, which enables submit if a card is
            // bound.
            cbApplyAgreement.setChecked(true);
        }
    }


    @Override
    protected void onDestroy() {
        // Clears the signed state before the activity goes away.
        isOk = false;
        cbApplyAgreement.setChecked(false);
        super.onDestroy();
        //解除注册
        EventBus.getDefault().unregister(this);
    }
}
