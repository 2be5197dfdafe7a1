/*
 * A LinearLayout that shows an order's three-step progress track, a commit button and a list of
 * shops, fed either by the host through setData or by its own pull-to-refresh. A refresh posts to
 * "online/qryCartOrderProcess" and parses the reply into an OrderProgressBean. On operation status
 * "3" or "1" it redraws through setData and passes the order id to the BuyCommitListener; on any
 * other status it passes a fixed text instead. setData hands the steps to updateProgress and
 * refills the list that the adapter holds. Tapping a shop opens HomeEcomActivity, and the button
 * opens EcomSelectActivity.
 */
package com.altevia.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altevia.bean.bill.OrderProgressBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.bill.adapter.StageSuccessAdapter;
import com.altevia.miaofen.main.etakeout.EcomSelectActivity;
import com.altevia.miaofen.main.home.HomeEcomActivity;
import com.altevia.utils.EcomUtil;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.UrlUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.IMErrorListenr;
import com.altevia.utils.net.IMJsonListener;
import com.altevia.utils.net.PostJsonRequest;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 分期款支付成功页面
 */
public class StageSuccessView extends LinearLayout implements View.OnClickListener, BaseQuickAdapter.OnRecyclerViewItemChildClickListener {
    /**
     * Kept for building intents and toasts, since this view starts activities itself.
     */
    private Context context;
    private ImageView ivCashYh;
    private ImageView ivCashWc;
    private ImageView ivGdYh;
    private ImageView ivGdDz;
    private ImageView ivCw;
    private TextView tvCashYhTitle;
    private TextView tvCashWcTitle;
    private TextView tvCw;
    private TextView tvCashYhDate;
    private TextView tvCashWcDate;
    private Button btnStageBuycommit;
    private RecyclerView rvSuccess;
    private PtrClassicFrameLayout ptrSuccessView;
    private TextView tvStageing;
    /**
     * The same list instance is given to the adapter, so setData must change it in place rather
     * than assign a new list.
     */
    private List<OrderProgressBean.ShopsBean> beanList;
    private StageSuccessAdapter adapter;
    /**
     * Starts empty, so updateProgress draws nothing until setData supplies exactly three steps;
     * setData replaces the reference with the caller's list.
     */
    private List<OrderProgressBean.ProgressListBean> progressList;
    /**
     * Set by setData (including through a refresh) and read by onClick; it is null until one of
     * them runs.
     */
    private String orderId;
    private BuyCommitListener listener;

    /**
     * Called only from the refresh success path, with either the order id or a fixed text, so the
     * host must tell the two apart by value.
     */
    public interface BuyCommitListener {
        void onRefresh(String orderId);
    }

    public StageSuccessView(Context context, BuyCommitListener listener) {
        this(context, null, listener);
    }

    public StageSuccessView(Context context, AttributeSet attrs, BuyCommitListener listener) {
        this(context, attrs, 0, listener);
    }

    /**
     * All constructors end here, and initView runs after super so the inflated children attach to
     * this layout.
     */
    public StageSuccessView(Context context, AttributeSet attrs, int defStyleAttr, BuyCommitListener listener) {
        super(context, attrs, defStyleAttr);
        initView(context, listener);
    }

    private void initView(Context context, BuyCommitListener listener) {
        this.context = context;
        this.listener = listener;
        progressList = new ArrayList<>();
        beanList = new ArrayList<>();
        // Inflating with this as the root attaches the layout to this view and returns it, so
        // every findViewById below searches inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.stage_success_view, this);
        ivCashYh = (ImageView) view.findViewById(R.id.iv_cash_yh);
        ivCashWc = (ImageView) view.findViewById(R.id.iv_cash_wc);
        ivGdYh = (ImageView) view.findViewById(R.id.iv_gd_yh);
        ivGdDz = (ImageView) view.findViewById(R.id.iv_gd_dz);
        ivCw = (ImageView) view.findViewById(R.id.iv_cw);
        tvCashYhTitle = (TextView) view.findViewById(R.id.tv_cash_yh_title);
        tvCashWcTitle = (TextView) view.findViewById(R.id.tv_cash_wc_title);
        tvCw = (TextView) view.findViewById(R.id.tv_cw);
        tvCashYhDate = (TextView) view.findViewById(R.id.tv_cash_yh_date);
        tvCashWcDate = (TextView) view.findViewById(R.id.tv_cash_wc_date);
        btnStageBuycommit = (Button) view.findViewById(R.id.btn_stage_buycommit);
        rvSuccess = (RecyclerView) view.findViewById(R.id.rv_success);
        ptrSuccessView = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_success_view);
        tvStageing = (TextView) view.findViewById(R.id.tv_stageing);


        // The adapter keeps beanList, which is why notifyDataSetChanged in setData is enough to
        // show new shops.
        adapter = new StageSuccessAdapter(R.layout.item_stage_success, beanList);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        rvSuccess.setLayoutManager(manager);
        rvSuccess.setAdapter(adapter);
        btnStageBuycommit.setOnClickListener(this);
        adapter.setOnRecyclerViewItemChildClickListener(this);

        rvSuccess.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only when item 0 is fully visible; if position 2 is
                // the top fully visible item, the refresh header is disabled.
                int firstVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
                ptrSuccessView.setEnabled(firstVisibleItem == 0 ? true : false);
            }
        });

        ptrSuccessView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request always sends orderId "0" and does not use the stored orderId.
                Map map = new HashMap<String, String>();
                map.put("orderId", "0");
                HttpUtil.getInstance(context).getQueue().add(new PostJsonRequest(HttpUtil.getServiceUrl(context, "online/qryCartOrderProcess"), new JSONObject(map), new IMJsonListener(new AbsRequestListener(context) {
                    @Override
                    public void onSuccess(String result) {
                        // The header is closed before parsing, so it finishes even when the reply
                        // is not usable.
                        if (ptrSuccessView.isRefreshing()) {
                            ptrSuccessView.refreshComplete();
                        }
                        OrderProgressBean orderProgressBean = JsonUtils.json2Object(result, OrderProgressBean.class);
                        // Only these two statuses update the view; orderId must be stored first
                        // because setData and the listener both use it.
                        if ("3".equals(orderProgressBean.getOperationStatus()) || "1".equals(orderProgressBean.getOperationStatus())) {
                            orderId = orderProgressBean.getOrderId();
                            setData(orderProgressBean.getProgressList(), orderProgressBean.getShops(), orderId);
                            listener.onRefresh(orderId);
                        } else {
                            // The view is left as it was, and only the listener learns that the
                            // order has moved past these statuses.
                            listener.onRefresh("放款完成");
                        }


                    }

                }, context), new IMErrorListenr(new AbsRequestListener(context) {
                    // This callback is the error path: it ends the refresh animation and shows a
                    // short toast, and the view stays unchanged.
                    @Override
                    public void onSuccess(String result) {
                        if (ptrSuccessView.isRefreshing()) {
                            ptrSuccessView.refreshComplete();
                        }
                        Toast.makeText(context, "更新失败", Toast.LENGTH_SHORT).show();
                    }
                })));
            }
        });

    }

    /**
     * shopList must not be null, because its entries are copied with addAll into the adapter's
     * list.
     */
    public void setData(List<OrderProgressBean.ProgressListBean> data, List<OrderProgressBean.ShopsBean> shopList, String orderId) {
        this.progressList = data;
        this.orderId = orderId;
        updateProgress();
        if (beanList.size() > 0) {
            beanList.clear();
        }
        beanList.addAll(shopList);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The adapter position indexes beanList directly.
        Intent intent = new Intent(context, HomeEcomActivity.class);
        // The provider code is mapped to a display name by EcomUtil, and the product URL is passed
        // through UrlUtils before it goes into the intent.
        intent.putExtra("ecom_name", EcomUtil.getName(beanList.get(position).getProviderCode()));
        intent.putExtra("ecom_url", UrlUtils.getUrl(beanList.get(position).getProductUrl()));
        intent.putExtra("TYPE", "buy");
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Only the commit button has this listener, so every click here comes from it.
        Intent intent = new Intent(context, EcomSelectActivity.class);
        // The order id is added after the literal prefix, so id "123" gives the extra
        // "orderId123".
        intent.putExtra("TYPE", "orderId" + orderId);
        context.startActivity(intent);
    }

    /**
     * Runs only when there are exactly three steps, handled in order. Status "1" lights that step
     * and shows its finish time, "2" shows its info text and goes on, and "3" shows its info and
     * stops, leaving later steps untouched. For statuses "1","3","1", step one is lit, step two
     * shows info, and step three is skipped. An unmatched status changes nothing and goes on to
     * the next step. Nothing here clears a lit state, so widgets lit by an earlier call stay lit.
     */
    private void updateProgress() {
        if (progressList.size() == 3) {
            OrderProgressBean.ProgressListBean bean = progressList.get(0);
            switch (bean.getProgressStauts()) {
                case "1":
//                1：能够点亮
                    tvStageing.setText("放款中，请耐心等待");
                    tvCw.setText(bean.getFinishTime());
                    ivCw.setSelected(true);
                    ivGdYh.setSelected(true);
                    break;
                case "2":
//                2：不能点亮
                    tvCw.setText(bean.getProgressInfo());
                    break;
                case "3":
                    tvCw.setText(bean.getProgressInfo());
                    // Returning here keeps the second and third steps as they were.
                    return;
            }

            // Step two lights the cash icons and the connector to step three.
            bean = progressList.get(1);

            switch (bean.getProgressStauts()) {
                case "1":
//                1：能够点亮
                    tvCashYhTitle.setEnabled(true);
                    tvCashYhDate.setText(bean.getFinishTime());
                    ivCashYh.setSelected(true);
                    ivGdDz.setSelected(true);
                    break;
                case "2":
//                2：不能点亮
                    tvCashYhDate.setText(bean.getProgressInfo());
                    break;
                case "3":
                    tvCashYhDate.setText(bean.getProgressInfo());
                    return;
            }
            bean = progressList.get(2);

            switch (bean.getProgressStauts()) {
                case "1":
//                1：能够点亮
                    tvStageing.setText("已放款");
                    tvCashWcTitle.setEnabled(true);
                    tvCashWcDate.setText(bean.getFinishTime());
                    ivCashWc.setSelected(true);
                    btnStageBuycommit.setText("提交购买结果");
                    btnStageBuycommit.setEnabled(true);
                    break;
                case "2":
//                2：不能点亮
                    tvCashWcDate.setText(bean.getProgressInfo());
                    break;
                case "3":
                    // This is the last step, so break has the same effect as the return used for
                    // the earlier steps.
                    tvCashWcDate.setText(bean.getProgressInfo());
                    break;
            }
        }
    }
}
