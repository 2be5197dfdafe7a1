/*
 * Builds the home tab. initData wires the search bar to HomeSearchActivity and appends the ecom,
 * foi and category section views to llHomeMain, fetching the first three free goods for the foi
 * section. dataBind fetches up to 50 goods for eight category codes and rebuilds llDtail with one
 * HomeCategoryDetailView per result. onCreateView binds the views after the base class creates
 * them, and onDestroyView unbinds them and clears the section fields. Both network callbacks first
 * check a field that onDestroyView nulls, so a response arriving after the view is gone returns
 * without touching detached views.
 */
package com.altevia.miaofen.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseFragment;
import com.altevia.bean.home.GoodBean;
import com.altevia.bean.home.HomeCategoryBean;
import com.altevia.miaofen.R;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.view.HomeCategoryDetailView;
import com.altevia.view.HomeCategoryView;
import com.altevia.view.HomeEcomView;
import com.altevia.view.HomeFoiView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 主页-从服务获取数据并显示主页的四个分类
 */
public class HomeFragment extends AbsBaseFragment {

    /**
     * 主页-免费购的视图控件
     * 主页-电商的视图控件
     * 主页-商品分类的视图控件
     */


    private HomeEcomView ecomView;

    /**
     * Each home section view is created and added only while its field is null, so a repeated
     * initData on the same layout does not stack duplicates. onDestroyView clears the fields, so a
     * new layout gets its own sections.
     */
    private HomeFoiView foiView;

    private HomeCategoryView categoryView;


    @Bind(R.id.ll_home_main)
    LinearLayout llHomeMain;

    private RecyclerView recyclerView;

    @Bind(R.id.iv_title)
    ImageView ivTitle;

    /**
     * These codes are copied in order into the productType JSON array of the category request in
     * dataBind.
     */
    private String[] categorys = {"1", "2", "3", "4", "5", "6", "7", "8"};

    @Bind(R.id.rv_search)
    RelativeLayout rvSearch;
    @Bind(R.id.et_search)
    EditText etSearch;

    @Bind(R.id.ll_detail)
    LinearLayout llDtail;


    private InputMethodManager inputMethodManager;

    @Override
    protected int layout() {
        return R.layout.main_home_fragment;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }


    @Override
    protected void initData() {

        // The search container and the edit text share one listener, so tapping either opens the
        // same search screen.
        rvSearch.setOnClickListener(clickListener);
        etSearch.setOnClickListener(clickListener);

        //数据的初始化

        if (ecomView == null) {
            ecomView = new HomeEcomView(activity);
            llHomeMain.addView(ecomView);

        }
        if (foiView == null) {
            foiView = new HomeFoiView(activity);
            llHomeMain.addView(foiView);
            Map<String, Object> params = new HashMap<>();
            // Asks for the first page with a page size of three.
            params.put("pageIndex", 1);
            params.put("pageSize", 3);
            httpUtil.doPostByJson(HttpUtil.getServiceUrl(activity, "online/freeGoodList"), params, new
                    AbsRequestListener(activity) {
                        @Override
                        public void onSuccess(String result) {
                            // The layout may have gone since the request was sent.
                            if (foiView == null) {
                                return;
                            }
                            GoodBean goodBean = JsonUtils.json2Object(result, GoodBean.class);
                            foiView.setData(goodBean.getList());
                        }
                    }, false);

        }
        if (categoryView == null) {
            categoryView = new HomeCategoryView(activity);
            llHomeMain.addView(categoryView);
        }

    }

    /**
     * As a field initializer, the listener already exists when initData attaches it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);

            // search_text is always sent empty, so the search screen opens without a preset query.
            Intent intent = new Intent(activity, HomeSearchActivity.class);
            intent.putExtra("search_text", "");
            activity.startActivity(intent);

        }
    };

    @Override
    protected void dataBind() {

        //商品分类的视图
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < categorys.length; i++) {
            try {
                jsonArray.put(i, categorys[i]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", 1);
        params.put("pageSize", 50);
        params.put("productType", jsonArray);
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(activity, "online/goodsByCategoryList"), params, new
                AbsRequestListener(activity) {
                    @Override
                    public void onSuccess(String result) {

                        // onDestroyView may have unbound the views since the request was sent.
                        if (llDtail == null) {
                            return;
                        }
                        List<HomeCategoryBean> homeCategoryBeen = JsonUtils.json2List(result,
                                HomeCategoryBean.class);
                        // Removing the existing rows first means a repeated dataBind replaces the
                        // detail list instead of appending a second copy; an empty result leaves
                        // llDtail empty.
                        if (llDtail.getChildCount() > 0) {
                            llDtail.removeAllViews();
                        }
                        for (int i = 0; i < homeCategoryBeen.size(); i++) {
                            HomeCategoryDetailView detailView = new HomeCategoryDetailView(activity);
                            detailView.setData(homeCategoryBeen.get(i));
                            llDtail.addView(detailView);
                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // ButterKnife.unbind runs the generated binder's unbind, which nulls every bound field;
        // that is what makes the llDtail null check in a late callback work.
        ButterKnife.unbind(this);
        ecomView = null;
        foiView = null;
        categoryView = null;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 注意：这个一定要写在开始-先调用父类对应的方法
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding to the view the base class returned fills the bound fields from this fragment's
        // current layout; onDestroyView's unbind is its counterpart.
        ButterKnife.bind(this, view);

        return view;
    }
}
