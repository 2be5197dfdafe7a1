/*
 * Home-screen block for one product category. It shows a title derived from the category's
 * productType code and a three-column grid of at most three goods. A "more" link opens
 * HomeCategoryActivity for the category. Tapping a good opens HomeEcomActivity with that item's
 * details. The goods list is one instance shared with the adapter, and setData clears and refills
 * it in place before notifying the adapter.
 */
package com.altevia.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.bean.home.GoodBean;
import com.altevia.bean.home.HomeCategoryBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.home.HomeCategoryActivity;
import com.altevia.miaofen.main.home.HomeEcomActivity;
import com.altevia.miaofen.main.home.adapter.HomeCategoryAdapter;
import com.altevia.utils.ConvertUtils;
import com.altevia.utils.EcomUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryDetailView extends LinearLayout implements View.OnClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {


    /**
     * The construction context; it is used to start both target activities.
     */
    private Context context;
    private TextView tvCategory;
    private TextView tvMore;
    private RecyclerView rvContainer;
    /**
     * The same instance is handed to the adapter in init. It must be mutated rather than replaced,
     * or the adapter would keep showing the old list.
     */
    private List<GoodBean.ListBean> list;
    private HomeCategoryAdapter adapter;
    /**
     * Set by setData and read by onClick to fill the HomeCategoryActivity extras.
     */
    private String type;
    private String name;


    public HomeCategoryDetailView(Context context) {

        this(context,null);
    }

    public HomeCategoryDetailView(Context context, AttributeSet attrs) {
        // Only this constructor runs init; the one-argument constructor reaches it by delegation.
        super(context, attrs);
        init(context);
    }
    private void init(Context context) {
        this.context=context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_category_detail_view, this);
        tvCategory = (TextView) view.findViewById(R.id.tv_category);
        tvMore = (TextView) view.findViewById(R.id.tv_more);
        rvContainer = (RecyclerView) view.findViewById(R.id.rv_container);
        list = new ArrayList<>();
        adapter = new HomeCategoryAdapter(R.layout.item_home_category_rv,list);
        // A grid with a span count of 3, laid out vertically and not reversed.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(context,3,LinearLayout.VERTICAL,false);
        rvContainer.setLayoutManager(layoutManager);
        rvContainer.setAdapter(adapter);
        rvContainer.addItemDecoration(new DividerGridItemDecoration(context));
        rvContainer.setItemAnimator(new DefaultItemAnimator());
        // Routes item taps to onItemClick below.
        adapter.setOnRecyclerViewItemClickListener(this);
    }

    public void setData(HomeCategoryBean homeCategoryBean) {
        type = homeCategoryBean.productType;
        name = getCategoryName(type);
        tvCategory.setText(name);
        // The "more" click is wired here, so tapping it does nothing until setData has run and
        // type and name are set.
        tvMore.setOnClickListener(this);
        // Clearing first makes a repeated setData replace the shown goods instead of appending.
        if (list!=null&&list.size()>0){
            list.clear();
        }
        // 最多显示3个商品
        for (int i = 0; i <(homeCategoryBean.list.size()>3?3:homeCategoryBean.list.size()); i++) {
                list.add(homeCategoryBean.list.get(i));
        }
        Log.i("","");

        // Needed because the adapter's list was changed in place.
        adapter.notifyDataSetChanged();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(context, HomeCategoryActivity.class);
        intent.putExtra("category_TYPE",type);
        intent.putExtra("category_name",name);
        context.startActivity(intent);
    }

    /**
     * Unknown codes fall back to 手机; for example "9" gives 手机. A null code throws
     * NullPointerException, because a switch on a String calls its hashCode.
     */
    private String getCategoryName(String category) {
        String name = "手机";
        switch (category) {
            case "1":
                name = "手机";
                break;
            case "2":
                name = "数码";
                break;
            case "3":
                name = "家电";
                break;
            case "4":
                name = "配饰";
                break;
            case "5":
                name = "电脑";
                break;
            case "6":
                name = "箱包";
                break;
            case "7":
                name = "名表";
                break;
            case "8":
                name = "美妆";
                break;
        }
        return name;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(context, HomeEcomActivity.class);
        intent.putExtra("TYPE", "category");
        // The position indexes the shared list, which holds at most three items. The price is
        // converted by ConvertUtils.tryParseInt and then passed as a String.
        intent.putExtra("ecom_name", EcomUtil.getName(list.get(position).getProviderName()));
        intent.putExtra("ecom_url", list.get(position).getTargetUrl());
        intent.putExtra("money", "" + ConvertUtils.tryParseInt(list.get(position).getPrice()));
        intent.putExtra("id", list.get(position).getProductId());
        context.startActivity(intent);
    }
}
