/*
 * Shows the user's current bill and lets them pay all of it off early or pay part of it now.
 * initData posts user/billList, fills in the amount, the due date and the order list, then posts
 * the collected order IDs to user/qryAdvCloanResult. showQuerying shows a snackbar and disables
 * both pay buttons. It is called for a pending result, a due date today or one to two days away,
 * or a sticky "isQr" event from PayAllActivity. isEmpty, read in layout(), picks which container
 * is visible and whether any request is sent. The activity registers with EventBus in initTitleBar
 * and unregisters in onDestroy, and a sticky "finish" event closes it.
 */
package com.altevia.miaofen.main.mine;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.mine.MyBillBean;
import com.altevia.global.App;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.mine.adapter.BillRecordAdapter;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.MyLog;
import com.altevia.utils.SnackbarUtil;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.GsonUtil;
import com.altevia.view.SpannableTextView;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.PayNowDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class MyBillActivity extends AbsBaseActivity {

    @Bind(R.id.tv_charge_amount)
    TextView tvChargeAmount;
    @Bind(R.id.tv_charge_date)
    TextView tvChargeDate;
    @Bind(R.id.tv_charge_date_fr)
    TextView tvChargeDateFr;
    @Bind(R.id.lv_bill_record)
    ListView lvBillRecord;
    @Bind(R.id.btn_pay_all)
    SpannableTextView btnPayAll;
    @Bind(R.id.btn_pay_current)
    SpannableTextView btnPayCurrent;
    @Bind(R.id.ll_bill_have)
    LinearLayout llBillHave;
    @Bind(R.id.rl_bill_empty)
    RelativeLayout rlBillEmpty;

    /**
     * Defaults to true when the starter passed no "isEmpty" extra, so the empty state is shown and
     * no request is made.
     */
    private boolean isEmpty;
    private BillRecordAdapter adapter;
    /**
     * Order IDs from the bill list, sent together as one JSON array to the result query.
     */
    private ArrayList<String> buinessIds = new ArrayList<>();

    @Override
    protected int layout() {
        // isEmpty is read here because initTitleBar and initData branch on it, so layout() has to
        // run before them.
        isEmpty = getIntent().getBooleanExtra("isEmpty", true);
        MyLog.d(String.valueOf(isEmpty));
        return R.layout.my_bill_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this).withBackIcon().setMiddleTitleText("个人账单");
        rlBillEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        llBillHave.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (!isEmpty) {
            renderText();
        }
        // Registers the sticky onQuerying subscriber, so an event posted before registration is
        // still delivered.
        EventBus.getDefault().register(this);
    }

    /**
     * Splits each button label into a larger first line (characters 0 to 3) and a smaller second
     * line (characters 4 to 9). Each string resource needs at least ten characters, or substring
     * throws.
     */
    private void renderText() {
        String payAll = getString(R.string.pay_all);
        createSpannableTextView(btnPayAll, payAll.substring(0, 4) + "\n", payAll.substring(4, 10)
                , getResources().getColor(R.color.btn_main));

        String payCurrent = getString(R.string.pay_current);
        createSpannableTextView(btnPayCurrent, payCurrent.substring(0, 4) + "\n", payCurrent.substring(4, 10)
                , getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        if (!isEmpty) {

            httpUtil.doPostByJson(HttpUtil.getServiceUrl(this, "user/billList"), new HashMap<String, Object>(),
                    new AbsRequestListener(this) {
                        @Override
                        public void onSuccess(String result) {
                            MyBillBean bean = GsonUtil.GsonToBean(result, MyBillBean.class);
                            updateUI(bean);

                            // Collects every order ID and sends them all in one query on the last
                            // index. With three orders, the IDs are added at i = 0, 1 and 2, and
                            // the query goes out at i = 2 with all three. An empty order list
                            // sends no query.
                            for (int i = 0; i < bean.getOrderList().size(); i++) {
                                MyBillBean.OrderListBean listBean = bean.getOrderList().get(i);
                                buinessIds.add(listBean.getOrderID());
                                if (i == bean.getOrderList().size() - 1) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    JSONArray array = new JSONArray(buinessIds);
                                    map.put("buinessIds", array);
                                    queryResult(map);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 查询个贷清结果
     *  @param map 业务ID
     */
    private void queryResult(HashMap<String, Object> map) {
        // Asks for the payoff result of the given orders. Only a failed result whose operationInfo
        // is the pending text locks the buttons; any other answer leaves the screen as it is. A
        // reply without those keys throws JSONException, which is only printed.
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "user/qryAdvCloanResult")
        , map, new AbsRequestListener(mActivity) {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject data = new JSONObject(result);
                            boolean operationResult = data.getBoolean("operationResult");
                            if (!operationResult && data.getString("operationInfo").equals("清贷未决")) {
                                // 正在进行一笔扣款，请耐心等待结果…
                                showQuerying(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 更新UI
     *
     * @param bean bean
     */
    private void updateUI(MyBillBean bean) {
        tvChargeAmount.setText(String.format(getString(R.string.common_money), bean.getPaymentAmount()));
        tvChargeDate.setText(bean.getPaymentTime());

        // leftDay must be an integer string, or parseInt throws. Zero shows today's label and
        // locks payment. A positive value is shown as days ahead and a negative one as days
        // overdue, so -3 is formatted through Math.abs as 3 days overdue.
        int days = Integer.parseInt(bean.getLeftDay());
        if (days == 0) {
            tvChargeDateFr.setText("今天");
            showQuerying(false);

        } else {
            tvChargeDateFr.setText(String.format(days > 0 ? "%d天后" : "已逾期%d天", Math.abs(days)));
            // A value of 1 or 2 locks payment the same way as today; 3 or more leaves the buttons
            // enabled.
            if (days > 0 && days <= 2) {
                // 账单日前两天不可执行提前还款
                showQuerying(false);
            }
        }

        // A new adapter is built from the order list on each call, replacing any earlier one.
        adapter = new BillRecordAdapter(this, bean.getOrderList());
        lvBillRecord.setAdapter(adapter);
    }

    @Override
    protected void dataBind() {

    }

    @OnClick({R.id.btn_pay_all, R.id.btn_pay_current})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the button is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_pay_all:
                // 提前结清所有账单
                startActivity(new Intent(this, PayAllActivity.class));
                break;
            case R.id.btn_pay_current:
                // 当前账单随意还
                final PayNowDialog dialog = new PayNowDialog(mActivity);
                dialog.show();
                break;
        }
    }

    // 用于支持设置不同颜色
    public void createSpannableTextView(SpannableTextView tv, String title, String content, int color) {
        tv.reset();
        tv.addPiece(new SpannableTextView.Piece.Builder(title)
                .textColor(color).textSize((int) App.res.getDimension(R.dimen.fontSize_16)).build());
        tv.addPiece(new SpannableTextView.Piece.Builder(content)
                .textColor(color).textSize((int) App.res.getDimension(R.dimen.fontSize_12)).build());
        tv.display();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The sticky event is removed once handled, so a later MyBillActivity does not get it again.
     * "isQr" locks the buttons and "finish" closes the screen.
     * Any other msg is ignored, and a null msg throws.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQuerying(MyBillBean bean) {
        EventBus.getDefault().removeStickyEvent(bean);
        String msg = bean.getMsg();
        if (msg.equals("isQr")) {
            // 正在进行一笔扣款，请耐心等待结果…
            showQuerying(true);
        }
        if (msg.equals("finish")) {
            mActivity.finish();
        }
    }

    /**
     * isWork true gives the in-progress text and false gives the text about the days before the
     * bill date. In both cases the snackbar stays until dismissed, both buttons end up disabled
     * and btnPayAll is redrawn in light gray.
     */
    private void showQuerying(boolean isWork) {
        String res = isWork ? "正在进行一笔扣款，请耐心等待结果…" : "账单日前三天无法提前清贷，请耐心等待…";
        Snackbar snackbar = Snackbar.make(btnPayAll, res, Snackbar.LENGTH_INDEFINITE);
        SnackbarUtil.setSnackbarColor(snackbar, SnackbarUtil.mainColor);
        SnackbarUtil.SnackbarAddView(snackbar, R.layout.snackbar_addview, 0); // 向Snackbar中添加view
        snackbar.show();
        // 按钮都为false
        btnPayAll.setEnabled(false);
        btnPayAll.reset();
        String payAll = getString(R.string.pay_all);
        createSpannableTextView(btnPayAll, payAll.substring(0, 4) + "\n", payAll.substring(4, 10)
                , Color.LTGRAY);
        btnPayCurrent.setEnabled(false);
    }

}
