/*
 * Shows the user's instalment cart as an expandable list of shops, or an empty layout, or a
 * progress view for an order already in progress. Every onResume or unhide first asks the server
 * for the cart order's progress, and loads the cart only when that progress does not need showing.
 * The label texts of the edit, add and commit controls hold the screen's mode: normal mode selects
 * items to pay in instalments, edit mode selects items to delete. Selection and totals live in the
 * shared BillCartUtil, and the adapter is only told to redraw. EventBus events refresh or switch
 * the view after work done on other screens.
 */
package com.altevia.miaofen.main.bill;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseFragment;
import com.altevia.bean.bill.CommitCartBean;
import com.altevia.bean.bill.OrderProgressBean;
import com.altevia.bean.bill.SendCartBean;
import com.altevia.bean.bill.StageListBean;
import com.altevia.bean.mine.UserInfosBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.bill.adapter.ShoppingCartAdapter;
import com.altevia.utils.BillCartUtil;
import com.altevia.utils.ConvertUtils;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.TooltipUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.GsonUtil;
import com.altevia.view.StageSuccessView;
import com.altevia.view.dialog.InCreditDialog;
import com.altevia.view.dialog.TipStageDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class BillFragment extends AbsBaseFragment implements
        StageSuccessView.BuyCommitListener, ExpandableListView.OnGroupClickListener, ShoppingCartAdapter.ChangeListener {

    /**
     * Intent extra keys under which submit passes the total and the raw submit response to
     * ApplyStageActivity.
     */
    public static final String TOTALMONEY = "totalmoney";
    public static final String SUBMIT = "submit";

    @Bind(R.id.tv_bill_edit)
    TextView tvBillEdit;
    @Bind(R.id.tv_bill_add)
    TextView tvBillAdd;
    @Bind(R.id.iv_bill_empty)
    ImageView ivBillEmpty;
    @Bind(R.id.btn_bill_add)
    Button btnBillAdd;
    @Bind(R.id.rl_bill_empty)
    RelativeLayout rlBillEmpty;
    @Bind(R.id.epdLt_bill)
    ExpandableListView epdLtBill;
    @Bind(R.id.tv_bill_all)
    TextView tvBillAll;
    @Bind(R.id.tv_bill_useable)
    TextView tvBillUseable;
    @Bind(R.id.btn_bill_commit)
    Button btnBillCommit;
    @Bind(R.id.ll_bill_have)
    LinearLayout llBillHave;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.tv_loading)
    TextView tvLoading;
    /**
     * Created once in initTitleBar and added to flContainer lazily by showProgressView.
     */
    private StageSuccessView successView;
    private List<StageListBean.Shops> list;
    private ShoppingCartAdapter adapter;

    private BillCartUtil cartUtil;
    private String orderId;
    /**
     * Spendable amount derived from the stored credit limit by getLimit, compared against the cart
     * total before submitting.
     */
    private double availablelimit;
    private List<String> keepIds;
    private List<String> removeIds;

    /**
     * Request bodies reused across calls, so keys put earlier stay in place and are overwritten,
     * not cleared. map is sent empty for the cart query.
     */
    private Map map;
    private Map deleteMap;
    private Map commitMap;
    private Map progressMap;

    @Override
    protected int layout() {
        return R.layout.main_bill_fragment;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Registered here and unregistered only in onDestroy, so sticky events posted before the
        // view exists are delivered as soon as this runs.
        EventBus.getDefault().register(this);
        cartUtil = BillCartUtil.getInstance();
        list = cartUtil.getList();
        keepIds = cartUtil.getKeepIds();
        removeIds = cartUtil.getRemoveIds();
        successView = new StageSuccessView(activity, this);
        epdLtBill.setGroupIndicator(null);//不显示分组指示器
        list = cartUtil.getList();
        // The adapter and expandAllGroup both use the list reference taken from cartUtil here.
        // Later refreshes only call notifyDataSetChanged, so they show changes made to this same
        // list object.
        adapter = new ShoppingCartAdapter(activity, list, BillFragment.this, keepIds);
        epdLtBill.setAdapter(adapter);
        epdLtBill.setOnGroupClickListener(this);
    }

    /**
     * Reads the stored available limit and caps what may be spent. Below 2000 it is used as is;
     * from 2000 to 4000 inclusive it becomes 2000; above 4000 it is halved. For example, 1500
     * stays 1500, 3000 becomes 2000 and 5000 becomes 2500. A missing value gives 0, which blocks
     * every submit.
     */
    private void getLimit() {
        String limitMoney = SharedPreUtils.getInstance(activity).getValue("availableLimit", "");
        if (!"".equals(limitMoney)) {
            double limit = ConvertUtils.tryParseDouble(limitMoney, 2);
            if (limit < 2000) {
                availablelimit = limit;
            } else if (limit > 4000) {
                availablelimit = limit / 2;
            } else {
                availablelimit = 2000;
            }
        } else {
            availablelimit = 0;
        }
        tvBillUseable.setText("￥" + ConvertUtils.tryParseDouble("" + availablelimit, 1));
    }

    @Override
    protected void initData() {
        progressMap = new HashMap();
        map = new HashMap();
        deleteMap = new HashMap();
        commitMap = new HashMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        getLimit();
        tvLoading.setVisibility(View.VISIBLE);
        refreshStageProgress();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isAdded guards against touching views while the fragment is detached. The loading text
        // is shown only over the empty layout, so a visible cart is not covered during the
        // refresh.
        if (!hidden && isAdded()) {
            if (rlBillEmpty.getVisibility() == View.VISIBLE) {
                tvLoading.setVisibility(View.VISIBLE);
            }
            getLimit();
            refreshStageProgress();
        }
    }

    /**
     * Always queries with order id "0". Status "3" or "1" makes the progress view replace the cart
     * and keeps the returned order id for it. Any other status falls through to refreshCart, so
     * the cart is loaded only after this call returns. It also assigns httpUtil, which the commit
     * and delete paths later reuse.
     */
    private void refreshStageProgress() {
        httpUtil = HttpUtil.getInstance(activity);
        progressMap.put("orderId", "0");
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(activity, "online/qryCartOrderProcess"), progressMap,
                new AbsRequestListener(activity) {
                    @Override
                    public void onSuccess(String result) {
                        OrderProgressBean orderProgressBean = JsonUtils.json2Object(result, OrderProgressBean.class);
                        if ("3".equals(orderProgressBean.getOperationStatus()) ||
                                "1".equals(orderProgressBean.getOperationStatus())) {
                            orderId = orderProgressBean.getOrderId();
                            showProgressView(orderProgressBean);
                        } else {
                            refreshCart();
                        }
                    }
                }, false);
    }

    private void refreshCart() {
        httpUtil = HttpUtil.getInstance(activity);
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(activity, "online/qrySelfShops"), map, new AbsRequestListener(activity) {
            @Override
            public void onSuccess(String result) {
                StageListBean stageListBean = JsonUtils.json2Object(result, StageListBean.class);
                // A null or empty shop list both lead to the empty layout.
                if (stageListBean.shops != null && stageListBean.shops.size() > 0) {
                    rlBillEmpty.setVisibility(View.GONE);
                    tvLoading.setVisibility(View.GONE);
                    llBillHave.setVisibility(View.VISIBLE);
                    tvBillEdit.setVisibility(View.VISIBLE);
                    tvBillAdd.setVisibility(View.VISIBLE);
                    successView.setVisibility(View.GONE);
                    // Reloading while in edit mode calls billEditClick on the fresh data to keep
                    // the edit state. Only normal mode shows the selected total.
                    if ("编辑".equals(tvBillEdit.getText().toString())) {
                        cartUtil.init(stageListBean.shops);
                        tvBillAll.setText(cartUtil.getMoney());
                    } else {
                        cartUtil.init(stageListBean.shops);
                        cartUtil.billEditClick();
                    }
                    adapter.notifyDataSetChanged();
                    // Groups are expanded after every load, and onGroupClick consumes clicks, so
                    // the shops stay expanded.
                    expandAllGroup();
                } else {
                    rlBillEmpty.setVisibility(View.VISIBLE);
                    llBillHave.setVisibility(View.GONE);
                    tvLoading.setVisibility(View.GONE);
                }
            }
        }, false);
    }

    @Override
    protected void dataBind() {

    }

    //展开所有分组
    private void expandAllGroup() {
        for (int i = 0; i < list.size(); i++) {
            epdLtBill.expandGroup(i);
        }
    }

    /**
     * 点击
     *
     * @param view view
     */
    @SuppressLint("NewApi")
    @OnClick({R.id.tv_bill_edit, R.id.tv_bill_add, R.id.btn_bill_commit, R.id.btn_bill_add})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The branches compare the current label texts, so the label strings double as mode flags.
        // Changing a label here without changing every comparison breaks the mode switch.
        switch (view.getId()) {
            case R.id.tv_bill_edit://编辑和全选
                if ("编辑".equals(tvBillEdit.getText().toString())) {//开始编辑状态
                    cartUtil.billEditClick();
                    tvBillEdit.setText("全选");
                    tvBillAdd.setText("完成");
                    btnBillCommit.setText("删除");
                    btnBillCommit.setBackground(getResources().getDrawable(R.drawable.selector_btn_delete_color));
                    // The bottom bar becomes INVISIBLE rather than GONE, so it keeps its space
                    // while the delete button is shown.
                    rlBottom.setVisibility(View.INVISIBLE);
                    cartUtil.billEditClick();
                    adapter.notifyDataSetChanged();
                } else if ("全选".equals(tvBillEdit.getText().toString())) {//全选按钮
                    cartUtil.allSelector();
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_bill_add://添加和完成
                if ("添加".equals(tvBillAdd.getText().toString())) {
                    add();
                } else if ("完成".equals(tvBillAdd.getText().toString())) {//完成按钮
                    tvBillEdit.setText("编辑");
                    tvBillAdd.setText("添加");
                    btnBillCommit.setText("立即分期");
                    btnBillCommit.setBackground(getResources().getDrawable(R.drawable.selector_btn_common_color_main));
                    rlBottom.setVisibility(View.VISIBLE);
                    cartUtil.completed();
                    tvBillAll.setText(cartUtil.getMoney());
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_bill_add:
                add();
                break;
            case R.id.btn_bill_commit://立即分期和删除
                if ("立即分期".equals(btnBillCommit.getText().toString())) {
                    // Uses the httpUtil instance assigned by the refresh methods that onResume or
                    // onHiddenChanged start. The credit status decides the result: null or "1"
                    // shows TipStageDialog, "3" allows submit, and any other value shows
                    // InCreditDialog.
                    httpUtil.doPostByJson(HttpUtil.getServiceUrl(activity, "user/userInfo"),
                            new HashMap(), new AbsRequestListener(activity) {
                                @Override
                                public void onSuccess(String result) {
                                    UserInfosBean infosBean = GsonUtil.GsonToBean(result, UserInfosBean.class);
                                    UserInfosBean.UserInfoBean info = infosBean.getUserInfo();
                                    if (info.getCreditStatus() != null) {
                                        if (info.getCreditStatus().equals("1")) {
                                            TipStageDialog dialog = new TipStageDialog(activity);
                                            dialog.show();
                                        } else if (info.getCreditStatus().equals("3")) {
                                            // getTotal is divided by 100 to compare in the limit's
                                            // unit. For example, a total of 300000 gives 3000.0,
                                            // which is above a limit of 2500, so the toast is
                                            // shown instead of submitting.
                                            if (availablelimit >= cartUtil.getTotal() / 100.0) {
                                                submit();
                                            } else {
                                                TooltipUtils.showToastL(activity, "金额超过可用额度");
                                            }
                                        } else {
                                            InCreditDialog dialog = new InCreditDialog(activity);
                                            dialog.show();
                                        }
                                    } else {
                                        TipStageDialog dialog = new TipStageDialog(activity);
                                        dialog.show();
                                    }
                                }
                            }, false);
                } else if ("删除".equals(btnBillCommit.getText().toString())) {//删除
                    // Sends the ids selected for removal, one JSON array slot per id. The cart is
                    // only changed locally after the server confirms, in deleteCompleted.
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < cartUtil.getRemoveIds().size(); i++) {
                        try {
                            array.put(i, cartUtil.getRemoveIds().get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    deleteMap.put("productIds", array);
                    deleteMap.put("operationKind", "2");
                    deleteMap.put("cartType", "1");
                    deleteCompleted();
                }
                break;
            default:
                break;
        }
    }

    //添加商品
    private void add() {
        Intent intent = new Intent(activity, ChoiceShippingCartActivity.class);
        // Passes the count of all ids in the cart as a string extra.
        intent.putExtra("num", "" + cartUtil.getAllIds().size());
        startActivity(intent);
    }

    //提交费用信息
    private void submit() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < cartUtil.getKeepIds().size(); i++) {
            try {
                array.put(i, cartUtil.getKeepIds().get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        commitMap.put("productIds", array);
        // Declared final so the callback can put the same value in the intent that was sent in the
        // request.
        final String money = "" + cartUtil.getTotal();
        commitMap.put("loanMoney", money);
        commitMap.put("applyType", "2");
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(activity, "online/submit"), commitMap, new AbsRequestListener(activity) {
            @Override
            public void onSuccess(String result) {
                Intent intent1 = new Intent(activity, ApplyStageActivity.class);
                intent1.putExtra(SUBMIT, result);
                intent1.putExtra(TOTALMONEY, money);
                intent1.putExtra("TYPE", "2");
                startActivity(intent1);
            }
        });
    }

    //提交删除的商品id
    private void deleteCompleted() {
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(activity, "online/shoppingEdit"),
                deleteMap, new AbsRequestListener(activity) {
                    @Override
                    public void onSuccess(String result) {
                        CommitCartBean commitCartBean = JsonUtils.json2Object(result, CommitCartBean.class);
                        // A false result leaves the cart and the edit mode unchanged.
                        // cartUtil.delete returns the remaining shops. When none are left, this
                        // branch restores every normal-mode label and background, just as the
                        // finish button does, and shows the empty layout.
                        if (commitCartBean.isOperationResult()) {
                            List<StageListBean.Shops> shopsList = cartUtil.delete();
                            adapter.notifyDataSetChanged();
                            if (shopsList.size() == 0) {//购物车为空
                                rlBillEmpty.setVisibility(View.VISIBLE);
                                btnBillCommit.setText("立即分期");
                                btnBillCommit.setBackground(getResources().getDrawable(R.drawable.selector_btn_common_color_main));
                                tvBillEdit.setText("编辑");
                                tvBillAdd.setText("添加");
                                rlBottom.setVisibility(View.VISIBLE);
                                llBillHave.setVisibility(View.GONE);
                                tvBillEdit.setVisibility(View.GONE);
                                tvBillAdd.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Sticky, so a progress event posted while this fragment was not registered is still delivered
     * when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventStageSuccess(String s) {
        OrderProgressBean orderProgressBean = JsonUtils.json2Object(s, OrderProgressBean.class);
        // Other strings on the bus, such as the signed contract's "OK", are no progress.
        if (orderProgressBean == null) {
            return;
        }
        showProgressView(orderProgressBean);
    }

    private void showProgressView(OrderProgressBean orderProgressBean) {
        tvLoading.setVisibility(View.GONE);
        rlBillEmpty.setVisibility(View.GONE);
        llBillHave.setVisibility(View.GONE);
        tvBillEdit.setVisibility(View.GONE);
        tvBillAdd.setVisibility(View.GONE);
        tvTitle.setText("分期成功");
        // The view is added to the container only once, shown even if a loaded cart hid it before.
        // Later calls just re-show it and refill its data.
        if (successView.getParent() == null) {
            flContainer.addView(successView);
            successView.setVisibility(View.VISIBLE);
        } else {
            if (successView.getVisibility() == View.GONE) {
                successView.setVisibility(View.VISIBLE);
            }
        }
        // orderId is whatever refreshStageProgress or onRefresh last stored. On the event path it
        // is not taken from the bean.
        successView.setData(orderProgressBean.getProgressList(), orderProgressBean.getShops(), orderId);
    }

    /**
     * The posted true arrives boxed, so the parameter is a Boolean for EventBus to match it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBuySuccess(Boolean isBuySuccess) {
        // Hides the progress view and reloads the cart. false is ignored.
        if (isBuySuccess) {
            tvLoading.setVisibility(View.VISIBLE);
            successView.setVisibility(View.GONE);
            refreshCart();
        }
    }

    /**
     * The bean's content is not read; any such event triggers a cart reload. The reload is posted
     * through tvTitle with a 300 ms delay, so it runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventEcomCartCommit(SendCartBean sendCartBean) {
        tvLoading.setVisibility(View.VISIBLE);
        tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshCart();
            }
        }, 300);
    }

    /**
     * Callback from the progress view. The loan-completed label reloads the cart; any other string
     * is kept as the current order id.
     */
    @Override
    public void onRefresh(String s) {
        if ("放款完成".equals(s)) {
            refreshCart();
        } else {
            orderId = s;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @Instrumented
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
        VdsAgent.handleClickResult(new Boolean(true));
        // Returning true marks the click as handled, so the list never collapses or expands a
        // group on tap.
        return true;
    }

    @Override
    public void onChange(boolean isChecked, String productId) {
        if ("编辑".equals(tvBillEdit.getText().toString())) {
            if (isChecked) {
                cartUtil.addToListInCart(productId);
            } else {
                cartUtil.removeFromListInCart(productId);
            }
            tvBillAll.setText(cartUtil.getMoney());
        } else {
            if (isChecked) {
                cartUtil.addToListInEdit(productId);
            } else {
                cartUtil.removeFromListInEdit(productId);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The fragment stays registered on EventBus until onDestroy.
        ButterKnife.unbind(this);
    }
}
