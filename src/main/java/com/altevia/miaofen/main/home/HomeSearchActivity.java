/*
 * Runs the keyword search screen: a search field, a back button, and a container that stacks a
 * history view over a results view. initData restores the saved history and adds both views. It
 * then either searches at once with the text passed in the intent or focuses the field for typing.
 * A search from the button, from a history entry or from the intent goes through saveHistory and
 * then refreshData. refreshData reads the field, applies a per-day search limit and posts the
 * query, and a successful reply swaps the history view for the results. History, the day's search
 * count and that day's date are kept in shared preferences.
 */
package com.altevia.miaofen.main.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.miaofen.R;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.TooltipUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.view.HomeSearchEmptyView;
import com.altevia.view.HomeSearchResultView;
import com.altevia.view.StatusBarLayout;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HomeSearchActivity extends AbsBaseActivity implements View.OnClickListener, HomeSearchEmptyView.EmptyClickListener {
    @Bind(R.id.iv_home_back)
    ImageView ivHomeBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.rl_ecom_title)
    RelativeLayout rlEcomTitle;
    @Bind(R.id.rl_container)
    RelativeLayout rlContainer;
    @Bind(R.id.activity_home_search)
    LinearLayout activityHomeSearch;
    @Bind(R.id.title_statusBar)
    StatusBarLayout titleStatusBar;
    /**
     * Shown until a result arrives. Its callbacks onClick(String) and onClear land in this
     * activity.
     */
    private HomeSearchEmptyView emptyView;
    private HomeSearchResultView resultView;
    private SharedPreUtils instance;
    private List<String> historyList;
    private InputMethodManager imm;
    private Gson gson;
    private String query = "";
    private boolean selfSupport=false;
    /**
     * The request body is reused for every search. Paging stays at page 1 with 50 items, while
     * keywords and selfSupport are overwritten before each post.
     */
    private Map<String, Object> map;
    private int count=0;
    public static final String SEARCH_TEXT = "search_text";

    @Override
    protected int layout() {
        return R.layout.home_search_activity;
    }

    @Override
    protected void initData() {
        map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 50);
        imm = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        instance = SharedPreUtils.getInstance(mActivity);
        gson = new Gson();
        historyList = new ArrayList<>();
        // History is stored as a JSON array of strings. An empty stored value leaves the new empty
        // list in place.
        String history = instance.getValue("search_history", "");
        if (!"".equals(history)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            historyList = gson.fromJson(history, type);
        }

        emptyView = new HomeSearchEmptyView(mActivity, this);
        resultView = new HomeSearchResultView(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        resultView.setLayoutParams(params);
        // Both views fill the container and sit on top of each other, so visibility alone decides
        // which one shows.
        rlContainer.addView(emptyView);
        rlContainer.addView(resultView);
        emptyView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        emptyView.refreshHisory(historyList);
        initSearchEditText();
    }

    private void initSearchEditText() {
        // Text passed by the caller under SEARCH_TEXT. Non-empty text is saved to history and
        // searched at once.
        query=getIntent().getStringExtra(SEARCH_TEXT);
        etSearch.setText(query);
        if(!"".equals(query)){
            etSearch.setSelection(query.length());
            saveHistory(query);
            refreshData();
        }else{
            etSearch.setFocusable(true);
            etSearch.setFocusableInTouchMode(true);
            etSearch.requestFocus();
            // The keyboard is toggled 200 ms after the focus request; the timer's thread then ends.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    timer.cancel();
                }
            }, 200);
        }
    }

    private void refreshData() {
        // The field is read again here, so callers must put the term in the field first, as
        // onClick(String) does.
        query = etSearch.getText().toString();
        if (!"".equals(query)) {
            Date dt = new Date();
            SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM-dd");
            String currentTime = matter1.format(dt).toString();
            // The count is per calendar day in the device's default time zone, and a stored date
            // that differs from today restarts it at 1. Example: a stored count of 100 with
            // today's date becomes 101, which is refused with a toast and not saved, so every
            // later search that day is refused too. A stored count of 100 with an earlier date
            // becomes 1 and the search goes ahead.
            String saveTime=instance.getValue("search_time","");
            count=instance.getValue("search_count",0);
            count++;
            if(!currentTime.equalsIgnoreCase(saveTime)){
                count=1;
                instance.saveValue("search_count",count);
                instance.saveValue("search_time",currentTime);
                search();
            }else{
                if(count>100){
                    TooltipUtils.showToastL(mActivity,"搜索比价已到次数限制，请明日再试");
                }else{
                    instance.saveValue("search_count",count);
                    search();
                }
            }
        }
    }

    private void search() {
        // Only the success callback is overridden here. The results view replaces the history view
        // once a reply arrives.
        map.put("keywords",query);
        map.put("selfSupport",selfSupport);
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity,"online/search"), map , new AbsRequestListener(mActivity)
        {
            @Override
            public void onSuccess(String result) {
                resultView.setData(result);
                emptyView.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void dataBind() {
    }

    @OnClick({R.id.iv_home_back, R.id.et_search, R.id.tv_search})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_home_back:
                finish();
                break;
            case R.id.tv_search:
                // The keyboard is hidden before searching. An empty field shows a prompt toast
                // instead, and nothing is searched or added to history.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(tvSearch.getWindowToken() , 0);
                }
                String searchString = etSearch.getText().toString();
                if(!"".equals(searchString)){
                    saveHistory(searchString);
                    refreshData();
                }else {
                    Toast toast = Toast.makeText(mActivity, "请输入关键字", Toast.LENGTH_SHORT);
                    VdsAgent.showToast(toast);
                }
                break;
        }
    }

    /**
     * Keeps history most-recent-first, with no duplicates and at most 10 entries. An existing term
     * moves to the front and is saved and shown. A new term on a full list drops the entry at index 9.
     */
    private void saveHistory(String searchString) {
        if(!"".equals(searchString)){
            // Example: with [a, b, c], searching c gives [c, a, b]. Searching a saves and
            // refreshes the list without reordering it.
            for (int i = 0; i < historyList.size(); i++) {
                if(searchString.equals(historyList.get(i))){
                    if(i!=0){
                        String old=historyList.get(i);
                        historyList.remove(i);
                        historyList.add(0,old);
                    }
                    instance.saveValue("search_history", gson.toJson(historyList));
                    emptyView.refreshHisory(historyList);
                    return;
                }
            }
            // Example: a full list [t0 … t9] with the new term n drops t9 and becomes [n, t0 …
            // t8], still 10 entries long.
            if (historyList.size() == 10) {
                historyList.remove(9);
            }
            historyList.add(0, searchString);
            emptyView.refreshHisory(historyList);
            instance.saveValue("search_history", gson.toJson(historyList));
            emptyView.refreshHisory(historyList);
        }
    }

    @Override
    public void onClick(String string) {
        // Called by the history view with the tapped term. It fills the field, moves the cursor to
        // the end and runs the same save-then-search path as the search button.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
        etSearch.setText(string);
        etSearch.setSelection(string.length());
        query = string;
        saveHistory(string);
        refreshData();
    }

    @Override
    public void onClear() {
        // Clearing empties the list in memory, the history view and the stored JSON, which becomes
        // an empty array.
        historyList.clear();
        emptyView.refreshHisory(historyList);
        instance.saveValue("search_history", gson.toJson(historyList));
    }
}
