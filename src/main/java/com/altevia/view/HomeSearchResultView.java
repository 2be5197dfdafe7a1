/*
 * Shows search results parsed from JSON as a sortable list, with two price sort toggles. setData
 * resets the toggles to the first one, parses the JSON, keeps the first entry for each target URL
 * and drops entries whose provider name contains none of ecoms. It then sorts with mode 1 and
 * refreshes. Clicks on the two toggle rows re-sort with mode 1 or 2. The highlight state lives in
 * the selectType pairs of list and is tracked by previousIndex and currentIndex. Tapping a row
 * opens HomeEcomActivity for that entry and stores its provider code under "last_ecom".
 */
package com.altevia.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.bean.home.SearchBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.home.HomeEcomActivity;
import com.altevia.miaofen.main.home.adapter.SearchResultAdapter;
import com.altevia.utils.EcomUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.SearchSortUtil;
import com.altevia.utils.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchResultView extends LinearLayout implements View.OnClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    private Context context;
    private boolean isSelf = true;
    private boolean isFirst = true;
    private boolean isDown = true;
    private RelativeLayout rlPriceUp;
    private RelativeLayout rlPriceDown;
    private TextView tvPriceUp;
    private TextView tvPriceDown;
    private TextView tvPriceUpBottom;
    private TextView tvPriceDownBottom;
    private RecyclerView rvSearchResult;
    private SearchResultAdapter adapter;
    private List<SearchBean> listBean;
    /**
     * previousIndex and currentIndex index list: 0 is the price-up label pair and 1 is the
     * price-down pair.
     */
    private int previousIndex;
    private int currentIndex;
    private int sortTYpe;
    private List<selectType> list;
    /**
     * Written only in onItemClick, just before it is saved to shared preferences.
     */
    private String ecom;
    /**
     * 保留的电商平台：淘宝、京东、一号店、苏宁、当当、国美、亚马逊、唯品会、天猫
     */
    private String[] ecoms = {
            "淘宝", "京东", "一号店", "苏宁",
            "当当", "国美", "亚马逊", "唯品会", "天猫"
    };

    public HomeSearchResultView(Context context) {
        this(context, null);
    }

    public HomeSearchResultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSearchResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.home_search_result_view, this);
        tvPriceUp = (TextView) view.findViewById(R.id.tv_price_up);
        tvPriceUpBottom = (TextView) view.findViewById(R.id.tv_price_up_bottom);
        tvPriceDown = (TextView) view.findViewById(R.id.tv_price_down);
        tvPriceDownBottom = (TextView) view.findViewById(R.id.tv_price_down_bottom);
        rlPriceUp = (RelativeLayout) view.findViewById(R.id.rl_price_up);
        rlPriceDown = (RelativeLayout) view.findViewById(R.id.rl_price_down);
        rvSearchResult = (RecyclerView) view.findViewById(R.id.rv_search_result);
        rlPriceUp.setOnClickListener(this);
        rlPriceDown.setOnClickListener(this);
        listBean = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvSearchResult.setLayoutManager(layoutManager);
        adapter = new SearchResultAdapter(R.layout.item_search_view, listBean);
        rvSearchResult.setAdapter(adapter);
        list = new ArrayList<>();
        list.add(new selectType(tvPriceUp,tvPriceUpBottom));
        list.add(new selectType(tvPriceDown, tvPriceDownBottom));
        // currentIndex starts at 0, so the price-up pair is highlighted first, matching the mode 1
        // sort in setData.
        list.get(currentIndex).setSelected(true);
        adapter.setOnRecyclerViewItemClickListener(this);
    }

    public void setData(String result) {
        isFirst = true;
        currentIndex = 0;
        // The previous pair is unhighlighted before pair 0 is highlighted, so only one pair stays
        // selected.
        list.get(previousIndex).setSelected(false);
        list.get(currentIndex).setSelected(true);
        previousIndex = currentIndex;
        if (listBean != null && listBean.size() > 0) {
            listBean.clear();
        }

        listBean.addAll(JsonUtils.json2List(result, SearchBean.class));
        removeRepetition();
        removeNotEcom();
        // Every new result set is sorted with mode 1, the same mode the price-up click uses, to
        // match the toggle reset above.
        SearchSortUtil.sortByPrice(listBean, 1);
        adapter.notifyDataSetChanged();
    }

    /**
     * 去除重复值
     */
    private void removeRepetition() {
        // Keeps the first entry for each target URL. Example: URLs A,B,A,C; at i=0 the A at index
        // 2 is removed and j-- rechecks index 2, which now holds C, giving A,B,C.
        for (int i = 0; i < listBean.size(); i++) {
            for (int j = i + 1; j < listBean.size(); j++) {
                if (listBean.get(i).getTargetUrl().equals(listBean.get(j).getTargetUrl())) {
                    listBean.remove(j);
                    j--;
                }
            }
        }
    }

    /**
     * 去除非指定电商平台
     */
    private void removeNotEcom() {
        // Each result is checked against ecoms in order, and the break on the first match stops
        // the scan. Only a result that fails all nine entries reaches the j == last check and is
        // removed, and i-- rechecks the item shifted into index i. Example: "京东自营" matches at j=1
        // and is kept.
        for (int i = 0; i < listBean.size(); i++) {
            for (int j = 0; j < ecoms.length; j++) {
                if (listBean.get(i).getProviderName().contains(ecoms[j])) {
                    break;
                }
                // This check comes after the break, so a match on the last entry is still kept.
                if (j == ecoms.length - 1) {
                    listBean.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_price_up:
                currentIndex = 0;
                SearchSortUtil.sortByPrice(listBean, 1);
                break;
            case R.id.rl_price_down:
                currentIndex = 1;
                SearchSortUtil.sortByPrice(listBean, 2);
                break;
        }
        // The highlight moves and the list refreshes only when the toggle actually changes.
        if (previousIndex != currentIndex) {
            list.get(previousIndex).setSelected(false);
            list.get(currentIndex).setSelected(true);
            previousIndex = currentIndex;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(context, HomeEcomActivity.class);
        intent.putExtra("ecom_name", listBean.get(position).getProviderName());
        intent.putExtra("ecom_url", listBean.get(position).getTargetUrl());
        // The provider code is resolved from the display name and saved as "last_ecom" before the
        // activity starts.
        ecom = EcomUtil.getCodeByName(listBean.get(position).getProviderName());
        intent.putExtra("TYPE", "ecom");
        SharedPreUtils.getInstance(context).saveValue("last_ecom", ecom);
        context.startActivity(intent);
    }

    /**
     * Pairs a main label with its bottom label so both take the selected state together.
     */
    class selectType {
        private TextView main;
        private TextView bottom;

        public selectType(TextView main, TextView bottom) {
            this.main = main;
            this.bottom = bottom;
        }

        public void setSelected(boolean isSelected) {
            main.setSelected(isSelected);
            bottom.setSelected(isSelected);
        }
    }
}
