/*
 * Shows the total due for paying off all bills early and runs that payoff. initData posts
 * user/qryAdvCloan and sums the bill list into the four amount fields. A tap checks the daily
 * attempt count from getValidate, posts user/commitAdvCloan once, then asks user/qryAdvCloanResult
 * again through handler 3 s after each pending answer. The final answer clears isQring and opens
 * ChargeSuccessDialog, whose dismissal closes the charging dialog and this screen. Closing the
 * charging dialog posts a sticky MyBillBean to MyBillActivity: "isQr" while the result is still
 * pending, "finish" once a result has come.
 */
package com.altevia.miaofen.main.mine;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.mine.MyBillBean;
import com.altevia.bean.mine.QryCloanBean;
import com.altevia.miaofen.R;
import com.altevia.utils.BankCardUtils;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.TimeUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.GsonUtil;
import com.altevia.utils.net.RequestListener;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.ChargeSuccessDialog;
import com.altevia.view.dialog.ChargingDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个贷清
 */
public class PayAllActivity extends AbsBaseActivity {

    /**
     * 正在查询清结果长跑程序Message what
     */
    public static final int QUERYING = 0X66;

    @Bind(R.id.tv_charge_amount)
    TextView tvChargeAmount;
    @Bind(R.id.tv_cash_remain)
    TextView tvCashRemain;
    @Bind(R.id.tv_interest)
    TextView tvInterest;
    @Bind(R.id.tv_fee)
    TextView tvFee;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    @Bind(R.id.btn_pay_all)
    Button btnPayAll;
    /**
     * Totals over all bills, which updateUI adds into starting from zero, so each call adds to the
     * totals already there.
     */
    private double commissionFee, capitalAmount, interestAmount, repaymentAmount;
    private ChargingDialog chargingDialog;
    private ArrayList<String> buinessIds = new ArrayList<>();
    /**
     * Stays true until qryAdvCloanResult returns anything other than the pending answer. The
     * charging dialog's dismiss listener reads it to pick the event it posts.
     */
    private boolean isQring = true;

    // 进行异步查询
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case QUERYING:
                    // Runs the commit's success step again, which asks for the result once more
                    // without committing again.
                    ((RequestListener) msg.obj).onSuccess(null);
                    break;
            }
            return false;
        }
    });

    @Override
    protected int layout() {
        return R.layout.pay_all_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this).withBackIcon().setMiddleTitleText("提前结清所有账单")
                .setRightIcon(R.mipmap.icon_tkclose).setRightIconListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // Created once here and reused by every poll round and by showPayStatusDialog.
        chargingDialog = new ChargingDialog(mActivity);
        chargingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Whichever event is posted, this screen also closes. The event is sticky, so it
                // stays until MyBillActivity's onQuerying removes it.
                MyBillBean billBean = new MyBillBean();
                if (isQring) {
                    billBean.setMsg("isQr");
                    EventBus.getDefault().postSticky(billBean);
                } else {
                    billBean.setMsg("finish");
                    EventBus.getDefault().postSticky(billBean);
                }
                mActivity.finish();
            }
        });
    }

    @Override
    protected void initData() {
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(this, "user/qryAdvCloan"), new HashMap<String, Object>(),
                new AbsRequestListener(this) {
                    @Override
                    public void onSuccess(String result) {
                        QryCloanBean bean = GsonUtil.GsonToBean(result, QryCloanBean.class);
                        updateUI(bean);
                    }
                });
    }

    private void updateUI(QryCloanBean data) {
        // Each bill adds its ID to buinessIds and its four amounts to the totals. The amounts are
        // parsed with Double.valueOf, so a non-numeric amount throws NumberFormatException.
        for (QryCloanBean.BillListBean listBean : data.getBillList()) {
            buinessIds.add(listBean.getBusinessId());
            repaymentAmount += Double.valueOf(listBean.getRepaymentAmount());
            capitalAmount += Double.valueOf(listBean.getCapitalAmount());
            interestAmount += Double.valueOf(listBean.getInterestAmount());
            commissionFee += Double.valueOf(listBean.getCommissionFee());
        }

        // The bank card shown is the first bill's, so an empty bill list throws here.
        QryCloanBean.BillListBean billListBean = data.getBillList().get(0);
        // Sums are shown with two decimals: 0.1 plus 0.2 shows "0.30", and 100 shows "100.00".
        tvChargeAmount.setText(String.format(getString(R.string.common_money), String.format("%.2f", repaymentAmount)));
        tvCashRemain.setText(String.format(getString(R.string.common_money), String.format("%.2f", capitalAmount)));
        tvInterest.setText(String.format(getString(R.string.common_money), String.format("%.2f", interestAmount)));
        tvFee.setText(String.format(getString(R.string.common_money), String.format("%.2f", commissionFee)));

        String bankCardNo = billListBean.getBankCard().getBankCardNo();
        String bankName = billListBean.getBankCard().getBankName();
        // Shows the bank name followed by the card's last four digits from BankCardUtils.
        tvBank.setText(bankName + BankCardUtils.getLast4(bankCardNo) + "代扣");
    }

    @Override
    protected void dataBind() {

    }

    @OnClick({R.id.btn_pay_all})
    public void onClick() {
        // count is the number of attempts left today after this one. Values from 1 to 3 go ahead;
        // 0 or less shows the failure dialog with that count.
        int count = getValidate();
        if (count > 0) {
            // 进行清贷
            // The button stays off while the payoff runs, so a second tap can't commit it again.
            btnPayAll.setEnabled(false);
            HashMap<String, Object> map = new HashMap<>();
            JSONArray array = new JSONArray(buinessIds);
            map.put("buinessIds", array);
            // commitAdvCloan is posted once; the handler's retries only query the result.
            queryResult(map, count);


        } else {
            // 提前结清失败
            showPayStatusDialog(false, count);
        }
    }

    /**
     * 查询个贷清结果
     * @param map 业务ID
     * @param finalCount 清贷次数
     */
    private void queryResult(final HashMap<String, Object> map, final int finalCount) {
        // The commit reply body is never read. onSuccess only shows the charging dialog and sends
        // one result query, which is why replaying it with a null result simply asks again.
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(this, "user/commitAdvCloan")
        , map, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                final RequestListener commitDone = this;
                // Shown on the successful commit and again on each retry.
                chargingDialog.show();
                // 进行异步查询
                httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "user/qryAdvCloanResult")
                        , map, new AbsRequestListener(mActivity) {
                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject data = new JSONObject(result);
                                    boolean operationResult = data.getBoolean("operationResult");
                                    // A failed result with the pending operationInfo schedules
                                    // another round. Any other answer, success or failure, ends
                                    // polling and shows the final dialog.
                                    if (!operationResult && data.getString("operationInfo").equals("清贷未决")) {
                                        Message msg = handler.obtainMessage();
                                        msg.what = QUERYING;
                                        msg.obj = commitDone;
                                        msg.arg1 = finalCount;
                                        // Polls again after 3 s; finalCount stays with the query
                                        // through to the final dialog.
                                        handler.sendMessageDelayed(msg, 3000);
                                    } else {
                                        // Cleared before the dialog opens, so closing the charging
                                        // dialog posts "finish" rather than "isQr".
                                        isQring = false;
                                        showPayStatusDialog(operationResult, finalCount);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }

            @Override
            public void onError(String error) {
                // Re-enabling the button lets the user try again after the commit request fails,
                // although getValidate has already counted the attempt.
                super.onError(error);
                btnPayAll.setEnabled(true);
            }
        }, false);

    }

    /**
     * 进行验证,如果在同一天，消减
     *
     * @return 执行清贷的次数如果等于或小于零，清贷失败
     */
    private int getValidate() {
        // Allows three payoffs per day, counted from the first stored attempt time. On the very
        // first call lastPayAll defaults to now, so the interval is 0 and 3 - 1 = 2 is returned.
        // Later calls that day return 1, then 0 (failure), then negative values. Once a day or
        // more has passed, the time and count reset and 3 is returned without being decremented.
        int count = 3;
        String curTime = TimeUtils.getCurTimeString();
        String lastPay = SharedPreUtils.getInstance(mActivity).getValue("lastPayAll", curTime);
        // Saving the value just read stores the current time on the first call, which gives later
        // calls a start time.
        SharedPreUtils.getInstance(mActivity).saveValue("lastPayAll", lastPay);
        if (TimeUtils.getIntervalByNow(lastPay, TimeUtils.TimeUnit.DAY) >= 1) {
            // 不在同一天
            SharedPreUtils.getInstance(mActivity).saveValue("lastPayAll", curTime);
            SharedPreUtils.getInstance(mActivity).saveValue("payAllCount", 3);
        } else {
            int remainCount = SharedPreUtils.getInstance(mActivity).getValue("payAllCount", 3);
            count = remainCount - 1;
            SharedPreUtils.getInstance(mActivity).saveValue("payAllCount", count);
        }
        return count;
    }

    /**
     * 展示支付状态的弹出框
     * @param payStatus 支付状态
     * @param finalCount 清贷次数
     */
    private void showPayStatusDialog(boolean payStatus, final int finalCount) {
        // The dialog gets the remaining attempt count as well as the result.
        ChargeSuccessDialog chargeSuccessDialog = new ChargeSuccessDialog(mActivity, payStatus, finalCount);
        chargeSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When the charging dialog is showing, dismissing it runs its own listener, which
                // posts the event for MyBillActivity and also finishes.
                chargingDialog.dismiss();
                mActivity.finish();
            }
        });
        chargeSuccessDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面关闭时停止轮询查询结果（暂停时继续查询）
        if (handler.hasMessages(QUERYING)) {
            // Removes all pending messages, which stops polling.
            handler.removeCallbacksAndMessages(null);
        }

    }
}
