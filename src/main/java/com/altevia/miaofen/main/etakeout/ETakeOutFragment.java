/*
 * Shows the user's imported consumption total and lets them either start a credit request or
 * withdraw cash up to a cap. refreshView and onHiddenChanged read the available limit and the
 * credit status from shared preferences, set the button label and input state, then call
 * getTotalConsume. getTotalConsume fetches the total, switches between the record layout and an
 * empty-state view, and computes creditLimit through initLimit. onClick uses the button label and
 * this shared state to either start the credit process or check the typed amount against
 * creditLimit before cashSubmit posts it. A sticky bus event reports import results and triggers a
 * refetch.
 */
package com.altevia.miaofen.main.etakeout;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseFragment;
import com.altevia.bean.etake.ConsumeTotalBean;
import com.altevia.credit.webview.TPWebViewActivity;
import com.altevia.miaofen.R;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.TooltipUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.view.NoRecordView;
import com.altevia.view.dialog.InCreditDialog;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ETakeOutFragment extends AbsBaseFragment {

    @Bind(R.id.tv_consume_amount)
    TextView tvConsumeAmount;
    @Bind(R.id.tv_show_detail)
    TextView tvShowDetail;
    @Bind(R.id.tv_import_record)
    TextView tvImportRecord;
    @Bind(R.id.et_credit_limit)
    EditText etCreditLimit;
    @Bind(R.id.tv_credit_limit_des)
    TextView tvCreditLimitDes;
    @Bind(R.id.btn_get_cash)
    Button btnGetCash;
    /**
     * availablelimit and creditStatus are read from preferences as strings. creditLimit is written
     * only by initLimit and is read in onClick.
     */
    private String availablelimit;
    private String creditLimit;
    private String creditStatus;
    private SharedPreUtils sp;
    @Bind(R.id.rl_container)
    FrameLayout rlContainer;
    /**
     * Created lazily when the total is empty or zero, and removed once a nonzero total arrives, so
     * at most one instance sits in rlContainer.
     */
    private NoRecordView noRecordView;
    @Bind(R.id.ll_record_hava)
    LinearLayout llRecordHava;

    @Override
    protected int layout() {
        return R.layout.main_etakeout_fragment;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Registration here is paired with unregistering in onDestroy. A sticky event posted
        // before registration is delivered when the fragment registers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    private void getTotalConsume() {
        String url = HttpUtil.getServiceUrl(activity, "online/consumeTotal");
        HashMap<String, Object> params = new HashMap<>();
        params.put("operationKind", "3");
        httpUtil.doPostByJson(url, params,
                new AbsRequestListener(activity) {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String totleConsume = jsonObject.getString("totleConsume");
                            // The total arrives as a string; empty, the literal "null" and "0" all
                            // count as no records. The record layout is then hidden with
                            // INVISIBLE, so it keeps its space, and the empty view is added only
                            // once.
                            if (TextUtils.isEmpty(totleConsume) || totleConsume.equals("null") || totleConsume.equals("0")) {
                                llRecordHava.setVisibility(View.INVISIBLE);
                                if (noRecordView == null) {
                                    noRecordView = new NoRecordView(activity);
                                    rlContainer.addView(noRecordView);
                                }
                            } else {
                                if (noRecordView != null) {
                                    rlContainer.removeView(noRecordView);
                                    noRecordView = null;
                                }
                                llRecordHava.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("#");
                                // The raw total is divided by 100 and formatted with pattern "#",
                                // which drops the decimals using half-even rounding: "12345"
                                // becomes 123.45 and is displayed as "123".
                                double totalConsume = Double.parseDouble(totleConsume) / 100;

                                // initLimit receives the unrounded value, so its min compares
                                // 123.45, not 123, against the available limit.
                                initLimit(totalConsume, df);
                                String totalNum = df.format(totalConsume);

                                tvConsumeAmount.setText(String.format(getString(R.string.common_money), totalNum));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, false);
    }

    private void initLimit(double totalConsume, DecimalFormat df2) {
        // The cap is the smaller of the consumption total and the available limit, rounded to a
        // whole number. With a total of 123.45 and availablelimit "100" it is "100"; with a total
        // of 80 it is "80". availablelimit has to parse as a number.
        creditLimit = df2.format(Math.min(totalConsume, Double.valueOf(availablelimit)));

        etCreditLimit.setHint(String.format(getString(R.string.credit_limit), creditLimit));

        tvCreditLimitDes.setText(String.format(getString(R.string.credit_limit_des), availablelimit));
    }


    @Override
    protected void dataBind() {

    }


    @OnClick({R.id.tv_show_detail, R.id.tv_import_record, R.id.btn_get_cash})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to VdsAgent first; the switch then dispatches on the view id.
        VdsAgent.onClick(this, v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_show_detail:
                intent = new Intent(activity, CheckRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_import_record:
                intent = new Intent(activity, EcomSelectActivity.class);
                intent.putExtra("TYPE", "1");
                startActivity(intent);
                break;
            case R.id.btn_get_cash:
                // The button label decides the branch; it is set from creditStatus in refreshView,
                // onHiddenChanged and tipTop. The status-"1" label starts the credit process with
                // an empty body and opens the web view on success, and any other label goes to
                // withdrawal.
                if (btnGetCash.getText().equals("快速获取额度")) {
                    String fillInfoURL = HttpUtil.getServiceUrl(activity, "creditProcess/create");
                    HashMap<String, Object> map = new HashMap<>();
                    httpUtil.doPostByJson(fillInfoURL, map, new AbsRequestListener(activity) {
                        @Override
                        public void onSuccess(String result) {
                            //下一步跳转到信用页
                            Intent intent = new Intent(activity, TPWebViewActivity.class);
                            startActivity(intent);
                        }
                    }, false);

                } else {
                    String loanNum = etCreditLimit.getText().toString().trim();
                    //状态为3
                    if (creditStatus.equals("3")) {
                        if (!TextUtils.isEmpty(loanNum)) {
                            int loanAmount = Integer.parseInt(loanNum);
                            int limit = Integer.parseInt(creditLimit);
                            // Amounts up to creditLimit, inclusive, are submitted.
                            if (limit >= loanAmount) {
                                cashSubmit(loanAmount);
                            } else {
                                // When the amount is too high, the message names the bound that
                                // set the cap. If creditLimit equals the rounded available limit,
                                // that limit was the smaller one; otherwise consumption was. With
                                // an available limit of "100" and a total of 80, creditLimit "80"
                                // differs from "100", so the consumption message shows.
                                if ((creditLimit.equals(new DecimalFormat("#").format(Double.valueOf(availablelimit))))) {
                                    TooltipUtils.showToastL(activity, "金额超过可用额度");
                                } else {
                                    TooltipUtils.showToastL(activity, "金额超过累计消费金额");
                                }

                            }
                        }
                    } else if (creditStatus.equals("2")) {
                        InCreditDialog dialog = new InCreditDialog(activity);
                        dialog.show();
                    }
                }
                break;
        }
    }

    private void cashSubmit(final int loanAmount) {
        String backURL = HttpUtil.getServiceUrl(activity, "online/submit");
        HashMap<String, Object> map = new HashMap<>();
        map.put("productIds", null);

        // Converts whole units back to hundredths, matching the division in getTotalConsume, so 50
        // becomes "5000". The same string goes both to the server and, as an extra, to
        // CashSubmitActivity.
        final String money = String.valueOf(loanAmount * 100);
        map.put("loanMoney", money);
        map.put("applyType", "1");

        httpUtil.doPostByJson(backURL, map, new AbsRequestListener(activity) {
            @Override
            public void onSuccess(String result) {
                Intent intent = new Intent(activity, CashSubmitActivity.class);
                intent.putExtra("loanAmount", money);
                // The raw response body is passed on unparsed under "submit".
                intent.putExtra("submit", result);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fragment refreshes only when it becomes visible, and this relies on sp having been
        // assigned in refreshView.
        if (!hidden) {
            //刷新额度
            availablelimit = sp.getValue("availableLimit", "0");
            //获取当前状态
            creditStatus = SharedPreUtils.getInstance(activity).getValue("creditStatus", "0");
            // Only statuses "3" and "1" change the input and the label. Any other status leaves
            // the previous state in place; for example, after an earlier "3" the input stays
            // enabled.
            if (creditStatus.equals("3")) {
                etCreditLimit.setEnabled(true);
                btnGetCash.setText("取现");
            }
            if (creditStatus.equals("1")) {
                etCreditLimit.setEnabled(false);
                btnGetCash.setText("快速获取额度");
            }
            getTotalConsume();
        }
    }

    @Override
    protected void refreshView() {
        // sp is assigned here and reused by onHiddenChanged; the status is read through a separate
        // getInstance call.
        sp = SharedPreUtils.getInstance(activity);
        availablelimit = sp.getValue("availableLimit", "0");

        //获取当前状态
        creditStatus = SharedPreUtils.getInstance(activity).getValue("creditStatus", "0");
        if (creditStatus.equals("3")) {
            etCreditLimit.setEnabled(true);
            btnGetCash.setText("取现");
        }
        if (creditStatus.equals("1")) {
            etCreditLimit.setEnabled(false);
            btnGetCash.setText("快速获取额度");
        }
        getTotalConsume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initTitleBar, so the bus stops delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and removes the sticky event, so the tip shows once. The label is
     * reset only when the import succeeded and the status is "1"; then consumption is refetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void tipTop(ConsumeTotalBean bean) {
        EventBus.getDefault().removeStickyEvent(bean);
        if (bean.getOperationResult().equals("1")) {
            TooltipUtils.showToast(activity, "导入消费记录成功！", 3000, 800L);
            getTotalConsume();

            if (creditStatus.equals("1")) {
                btnGetCash.setText("快速获取额度");
                etCreditLimit.setEnabled(false);
            }

        } else {
            // On failure, the bean's display text is shown instead.
            TooltipUtils.showToast(activity, bean.getDisplayInfo(), 3000, 800L);
        }
    }

}
