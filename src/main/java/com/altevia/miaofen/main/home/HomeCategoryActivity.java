/*
 * Shows a three-column grid of instalment products for one category and lets the user switch
 * category or open a product. The starting category label and type code come from the launching
 * intent. Tapping one of eight category rows replaces both, updates the heading and fetches again.
 * Each fetch posts the type code to the server and refills the single list the adapter displays,
 * dropping replies for a category the user has already left. Tapping a grid item opens
 * HomeEcomActivity with that product's provider, link, price and id.
 */
package com.altevia.miaofen.main.home;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.home.GoodBean;
import com.altevia.bean.home.HomeCategoryBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.home.adapter.HomeCategoryAdapter;
import com.altevia.utils.ConvertUtils;
import com.altevia.utils.EcomUtil;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.view.DividerGridItemDecoration;
import com.altevia.view.StatusBarLayout;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeCategoryActivity extends AbsBaseActivity implements BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.title_statusBar)
    StatusBarLayout titleStatusBar;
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
    @Bind(R.id.title_bar)
    LinearLayout titleBar;
    @Bind(R.id.rl_home_category_sj)
    RelativeLayout rlHomeCategorySj;
    @Bind(R.id.rl_home_category_sm)
    RelativeLayout rlHomeCategorySm;
    @Bind(R.id.rl_home_category_jd)
    RelativeLayout rlHomeCategoryJd;
    @Bind(R.id.rl_home_category_ps)
    RelativeLayout rlHomeCategoryPs;
    @Bind(R.id.rl_home_category_dn)
    RelativeLayout rlHomeCategoryDn;
    @Bind(R.id.rl_home_category_xb)
    RelativeLayout rlHomeCategoryXb;
    @Bind(R.id.rl_home_category_mb)
    RelativeLayout rlHomeCategoryMb;
    @Bind(R.id.rl_home_category_mz)
    RelativeLayout rlHomeCategoryMz;
    @Bind(R.id.tv_category_recommand)
    TextView tvCategoryRecommand;
    @Bind(R.id.rv_category_recommand)
    RecyclerView rvCategoryRecommand;//分期商品推荐


    /**
     * The adapter is built over this same list instance, and refreshData edits it in place rather
     * than replacing it.
     */
    private HomeCategoryAdapter adapter;
    private List<GoodBean.ListBean> list;
    /**
     * Request body shared by every fetch. It is created in dataBind, so refreshData needs dataBind
     * to have run first.
     */
    private Map<String, Object> map;
    private String category;
    /**
     * Category code sent as productType, for example "3" for 家电.
     */
    private String type;



    @Override
    protected int layout() {
        return R.layout.home_category_activity;
    }

    @Override
    protected void initData() {
        new TitleBuilder(mActivity).withBackIcon().setMiddleTitleText("分期商品推荐");
        Intent intent = mActivity.getIntent();
        category = intent.getStringExtra("category_name");
        type = intent.getStringExtra("category_TYPE");
        tvCategoryRecommand.setText(category + "推荐");
        list = new ArrayList<>();
        adapter = new HomeCategoryAdapter(R.layout.item_home_category_rv, list);
        // Three columns, laid out vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 3, LinearLayout.VERTICAL, false);
        rvCategoryRecommand.setLayoutManager(manager);
        rvCategoryRecommand.setAdapter(adapter);
        rvCategoryRecommand.addItemDecoration(new DividerGridItemDecoration(mActivity));
        rvCategoryRecommand.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnRecyclerViewItemClickListener(this);
    }

    /**
     * 网络请求处理
     */
    @Override
    protected void dataBind() {
        // Only page 1 is requested, with at most 50 items.
        map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 50);
        refreshData();
    }

    private void refreshData() {
        // Builds a one-element array from the current type, for example ["3"]. Putting it under
        // productType replaces the previous category's value in the shared map.
        JSONArray array = new JSONArray();
        try {
            array.put(0, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("productType", array);
        // The type is captured now so the reply can be compared against whatever type is current
        // when it arrives. For example, tap 手机 ("1") and then 家电 ("3") before the first reply:
        // that reply sees "3" and is ignored.
        final String requestedType = type;
        //请求当前分类的商品列表
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "online/goodsByCategoryList"), map, new AbsRequestListener(mActivity) {
            @Override
            public void onSuccess(String result) {
                // A reply for a category the user has since left is dropped.
                if (!TextUtils.equals(requestedType, type)) {
                    return;
                }
                // Only the first element's list is shown. An empty reply, or an element without a
                // list, leaves the grid empty.
                List<HomeCategoryBean> homeCategoryBeen = JsonUtils.json2List(result, HomeCategoryBean.class);
                // Old items are cleared first so the previous category's products don't mix with
                // the new ones.
                if ((list != null) && list.size() > 0) {
                    list.clear();
                }
                if (homeCategoryBeen != null && homeCategoryBeen.size() > 0 && homeCategoryBeen.get(0).list != null) {
                    list.addAll(homeCategoryBeen.get(0).list);
                }
                // Called even when nothing was added, so an empty reply visibly empties the grid.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.rl_home_category_sj, R.id.rl_home_category_sm, R.id.rl_home_category_jd, R.id.rl_home_category_ps, R.id.rl_home_category_dn, R.id.rl_home_category_xb, R.id.rl_home_category_mb, R.id.rl_home_category_mz})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, view);
        // Only these eight ids are bound to this method, so the switch always sets a new category.
        // Each row maps to a label and a code from "1" to "8".
        switch (view.getId()) {
            case R.id.rl_home_category_sj:
                category = "手机";
                type = "1";
                break;
            case R.id.rl_home_category_sm:
                category = "数码";
                type = "2";
                break;
            case R.id.rl_home_category_jd:
                category = "家电";
                type = "3";
                break;
            case R.id.rl_home_category_ps:
                category = "配饰";
                type = "4";
                break;
            case R.id.rl_home_category_dn:
                category = "电脑";
                type = "5";
                break;
            case R.id.rl_home_category_xb:
                category = "箱包";
                type = "6";
                break;
            case R.id.rl_home_category_mb:
                category = "名表";
                type = "7";
                break;
            case R.id.rl_home_category_mz:
                category = "美妆";
                type = "8";
                break;
        }
        // For example, the 家电 row makes the heading "家电推荐".
        tvCategoryRecommand.setText(category + "推荐");
        refreshData();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the same list the adapter shows, so it picks the tapped product.
        Intent intent = new Intent(mActivity, HomeEcomActivity.class);
        intent.putExtra("TYPE", "category");
        intent.putExtra("ecom_name", EcomUtil.getName(list.get(position).getProviderName()));
        intent.putExtra("ecom_url", list.get(position).getTargetUrl());
        // The price goes through ConvertUtils.tryParseInt, and concatenating with "" turns the int
        // back into a String extra.
        intent.putExtra("money", "" + ConvertUtils.tryParseInt(list.get(position).getPrice()));
        intent.putExtra("id", list.get(position).getProductId());
        startActivity(intent);
    }
}
