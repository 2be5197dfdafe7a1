/*
 * Lists the user's cash-withdrawal or installment orders, chosen by the integer "type" extra (1
 * means cash, any other value means installments). initTitleBar reads the type, sets the title,
 * the column headers and the empty-list view. initData posts one page request to user/orderList
 * and fills the list from the JSON reply. dataBind attaches the click handler, which uses the type
 * and the order's status code to fetch progress, open the bill screen, or post a sticky event and
 * close.
 */
package com.altevia.miaofen.main.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.base.BaseActivity;
import com.altevia.bean.mine.OrderListBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.etakeout.CashSuccessActivity;
import com.altevia.miaofen.main.mine.adapter.CashRecordAdapter;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.GsonUtil;
import com.altevia.view.TitleBuilder;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CashRecordActivity extends AbsBaseActivity {
    @Bind(R.id.lv_cash_record)
    ListView lvRecord;

    @Bind(R.id.tv_date_type)
    TextView tvDateType;

    @Bind(R.id.tv_amount_type)
    TextView tvAmountType;

    private CashRecordAdapter adapter;

    /**
     * Defaults to -1 when the extra is absent. initData sends it as applyType and the click
     * handler branches on it.
     */
    private int type;

    @Override
    protected int layout() {
        return R.layout.cash_record_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        type = getIntent().getIntExtra("type", -1);
        // Any type other than 1, including the -1 default, gives the installment title.
        String title = type == 1 ? "取现记录" : "分期记录";
        new TitleBuilder(this).withBackIcon().setMiddleTitleText(title);
        initListEmpty(title);
    }

    private void initListEmpty(String title) {
        // The empty view is inflated without a parent, so it must be added to the list's parent
        // before setEmptyView can show it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.lv_empty, null);
        TextView emptyTx = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyTx.setText(String.format("暂无%s", title));
        emptyView.setVisibility(View.INVISIBLE);
        ((ViewGroup) lvRecord.getParent()).addView(emptyView);
        // The headers take the first two characters of the title, so "取现记录" gives "取现时间" and
        // "取现金额".
        tvDateType.setText(String.format("%s时间", title.substring(0, 2)));
        tvAmountType.setText(String.format("%s金额", title.substring(0, 2)));
        // From here on the ListView sets the empty view's visibility itself, showing it while the
        // adapter is null or empty.
        lvRecord.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // Only the first page of at most ten orders is requested, and no later page is loaded.
        params.put("pageIndex", 0);
        params.put("pageSize", 10);
        params.put("applyType", type);
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(this, "user/orderList"), params, new AbsRequestListener(this) {
            @Override
            public void onSuccess(String result) {
                OrderListBean orderListBean = GsonUtil.GsonToBean(result, OrderListBean.class);
                List<OrderListBean.ListBean> list = orderListBean.getList();
                // A null list clears the adapter, which leaves the "暂无…" empty view on screen.
                if (list != null) {
                    adapter = new CashRecordAdapter(CashRecordActivity.this, list);
                    lvRecord.setAdapter(adapter);
                } else {
                    lvRecord.setAdapter(null);
                }
            }
        });
    }

    @Override
    protected void dataBind() {
        //点击item，按状态跳转取现结果或者帐单
        lvRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                OrderListBean.ListBean bean = (OrderListBean.ListBean) parent.getItemAtPosition(position);
                // The status arrives as text and is parsed to an int. It must be numeric for the
                // switch below to be reached.
                int statusCode = Integer.parseInt(bean.getStatusCode());
                HashMap<String, Object> params = new HashMap<>();
                params.put("orderId", bean.getOrderId());
                //取现记录
                if (type == 1) {
                    switch (statusCode) {
                        case 2:
                        case 5:
                            //根据订单号查询订单进度
                            httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "online/qryOrderProcess"), params, new AbsRequestListener(mActivity) {
                                @Override
                                public void onSuccess(String result) {
                                    Intent intent = new Intent(mActivity, CashSuccessActivity.class);
                                    intent.putExtra("process", result);
                                    intent.putExtra("isShow", false);
                                    mActivity.startActivity(intent);
                                }
                            });
                            break;
                        case 6:
                        case 7:
                            BaseActivity.launch(mActivity, "isEmpty", false, MyBillActivity.class);
                            break;
                    }
                } else {
                    switch (statusCode) {
                        case 2:
                        case 5:
                        case 8:
                            // The event is posted as sticky, so a subscriber that registers after
                            // this activity has finished still receives the bill-tab id.
                            EventBus.getDefault().postSticky(R.id.main_tabBill);
                            CashRecordActivity.this.finish();
                            break;
                        case 6:
                        case 7:
                            BaseActivity.launch(mActivity, "isEmpty", false, MyBillActivity.class);
                            break;
                    }
                }
            }
        });
    }
}
