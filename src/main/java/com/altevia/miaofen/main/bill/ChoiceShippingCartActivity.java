/*
 * Lets the user pick items from the cart of the last used store and add them to the installment
 * cart. dataBind asks online/cartToken for a token, loadCart passes it to online/shoppingList to
 * fill list, and the adapter draws list with keepList marking ticked rows. Ticks toggle entries in
 * keepList by productId; the commit button sends their ids to online/shoppingEdit and, on success,
 * posts sticky events and leaves. providerCode, read in initTitleBar, is shared by all three
 * requests.
 */
package com.altevia.miaofen.main.bill;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.bill.CommitCartBean;
import com.altevia.bean.bill.EcomCartBean;
import com.altevia.bean.bill.InitCartBean;
import com.altevia.bean.bill.SendCartBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.MainActivity;
import com.altevia.miaofen.main.bill.adapter.ChoiceEcomAdapter;
import com.altevia.miaofen.main.home.HomeEcomActivity;
import com.altevia.utils.EcomUtil;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.TooltipUtils;
import com.altevia.utils.UrlUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 电商购物车选择：列出最近选择的电商（"last_ecom"）购物车里的商品，勾选后加入分期购物车。
 * 加入成功后发出粘性 SendCartBean，账单页收到后重新加载分期购物车。
 */
public class ChoiceShippingCartActivity extends AbsBaseActivity implements BaseQuickAdapter.OnRecyclerViewItemChildClickListener {

    @Bind(R.id.rv_choice_cart)
    RecyclerView rvChoiceCart;
    @Bind(R.id.tv_choice_num)
    TextView tvChoiceNum;
    @Bind(R.id.btn_choice_commit)
    Button btnChoiceCommit;

    /**
     * Rows shown, replaced on each shoppingList reply.
     */
    private List<EcomCartBean.ShopsBean> list = new ArrayList<>();
    /**
     * Ticked items, kept apart from list so a reload of list does not clear the ticks.
     */
    private List<EcomCartBean.ShopsBean> keepList = new ArrayList<>();
    private ChoiceEcomAdapter adapter;
    private String providerCode;
    private String type;    // "ecom"：从电商页进入，完成后回到账单页

    @Override
    protected int layout() {
        return R.layout.bill_choice_shipping_cart_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Empty string if no store has been chosen yet; dataBind sends this same value as
        // providerCode.
        providerCode = SharedPreUtils.getInstance(mActivity).getValue("last_ecom", "");
        new TitleBuilder(mActivity).withBackIcon().setMiddleTitleText(EcomUtil.getName(providerCode));
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("TYPE");
        // The adapter gets both lists; after changing either one this class calls
        // notifyDataSetChanged.
        adapter = new ChoiceEcomAdapter(R.layout.item_choice_ecom, list, keepList);
        adapter.setOnRecyclerViewItemChildClickListener(this);
        rvChoiceCart.setLayoutManager(new LinearLayoutManager(mActivity));
        rvChoiceCart.setAdapter(adapter);
    }

    @Override
    protected void dataBind() {
        // Shows "已选0件" before any request returns.
        showNum();
        Map<String, Object> map = new HashMap<>();
        map.put("providerCode", providerCode);
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "online/cartToken"), map, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                InitCartBean initCartBean = JsonUtils.json2Object(result, InitCartBean.class);
                // A failed token request shows the server's message and leaves the list empty.
                if (initCartBean.isOperationResult()) {
                    loadCart(initCartBean.getCartToken());
                } else {
                    TooltipUtils.showToastL(mActivity, initCartBean.getDisplayInfo());
                }
            }
        });
    }

    //取电商购物车商品
    private void loadCart(String cartToken) {
        Map<String, Object> map = new HashMap<>();
        map.put("providerCode", providerCode);
        map.put("cartToken", cartToken);
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "online/shoppingList"), map, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                EcomCartBean ecomCartBean = JsonUtils.json2Object(result, EcomCartBean.class);
                // Cleared first, so a reply without shops empties the list instead of keeping old
                // rows.
                list.clear();
                if (ecomCartBean.shops != null) {
                    list.addAll(ecomCartBean.shops);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showNum() {
        tvChoiceNum.setText("已选" + keepList.size() + "件");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // i is the row position in list, the same list the adapter draws.
        EcomCartBean.ShopsBean bean = list.get(i);
        if (view.getId() == R.id.cb_choice) {
            // 已选则取消，未选则加入
            for (EcomCartBean.ShopsBean keep : keepList) {
                // Matching is by productId, not by object. Example: with keepList holding product
                // A, tapping A's box removes it and the count drops from 1 to 0.
                if (keep.productId.equals(bean.productId)) {
                    // The list is changed only right before return, so the loop never continues
                    // after the removal.
                    keepList.remove(keep);
                    adapter.notifyDataSetChanged();
                    showNum();
                    return;
                }
            }
            keepList.add(bean);
            adapter.notifyDataSetChanged();
            showNum();
        } else {
            //比价：在电商页打开该商品
            Intent intent = new Intent(mActivity, HomeEcomActivity.class);
            intent.putExtra("ecom_name", EcomUtil.getName(providerCode));
            intent.putExtra("ecom_url", UrlUtils.getUrl(bean.productUrl));
            intent.putExtra("TYPE", "buy");
            startActivity(intent);
        }
    }

    //加入分期购物车
    @OnClick(R.id.btn_choice_commit)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        JSONArray array = new JSONArray();
        for (EcomCartBean.ShopsBean keep : keepList) {
            // Only ids are sent; an empty selection sends an empty array.
            array.put(keep.productId);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("productIds", array);
        map.put("operationKind", "1");
        map.put("cartType", "1");
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "online/shoppingEdit"), map, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                CommitCartBean commitCartBean = JsonUtils.json2Object(result, CommitCartBean.class);
                if (commitCartBean.isOperationResult()) {
                    // SendCartBean carries keepList and the store code, so the receiver knows what
                    // was added and from which store.
                    EventBus.getDefault().postSticky(new SendCartBean(keepList, providerCode));
                    if ("ecom".equals(type)) {
                        // Entered from the store page: the bill tab id is posted sticky before
                        // MainActivity starts, so it is already waiting for any subscriber there.
                        EventBus.getDefault().postSticky(R.id.main_tabBill);
                        startActivity(new Intent(mActivity, MainActivity.class));
                    }
                    finish();
                } else {
                    // On a refused edit the page stays open with the selection intact.
                    TooltipUtils.showToastL(mActivity, commitCartBean.getDisplayInfo());
                }
            }
        });
    }
}
