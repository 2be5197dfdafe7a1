/*
 * A search placeholder view that shows a fixed set of hot-search tags in a flow layout above a
 * list of past searches, with a clear-history text. Construction inflates the layout and wires
 * both lists to this object. A tap on a tag or a history row passes that keyword to the
 * EmptyClickListener given to the constructor, and a tap on the clear text asks it to clear. The
 * history rows come from one ArrayList that SearchHistoryAdapter shares, so refreshHisory refills
 * that list in place and notifies the adapter.
 */
package com.altevia.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.home.adapter.SearchHistoryAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchEmptyView extends LinearLayout implements TagFlowLayout.OnTagClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {
    private TagFlowLayout tflSearch;
    private RecyclerView rvHistory;
    private TextView tvClearHistory;
    /**
     * Tag texts; onTagClick reads this array by tag position, so the array order is the tag order.
     */
    private String[] mVals = {"iphone 7", "小米5S", "iPad Air2",
            "Beats耳机", "苹果Watch", "佳能相机EOS", "小米电视 3S "};
    /**
     * The adapter holds this same list reference, so it must be changed in place and never
     * reassigned.
     */
    private List<String> list;
    private SearchHistoryAdapter historyAdapter;
    private EmptyClickListener listener;
    private TagAdapter<String> adapter;
    private Context context;

    /**
     * The listener must be non-null, because every tag, row and clear tap calls it without a
     * check.
     */
    public HomeSearchEmptyView(Context context, EmptyClickListener listener) {
        this(context, null, listener);

    }

    public HomeSearchEmptyView(Context context, AttributeSet attrs, EmptyClickListener listener) {
        this(context, attrs, 0, listener);

    }

    public HomeSearchEmptyView(Context context, AttributeSet attrs, int defStyleAttr, EmptyClickListener listener) {
        super(context, attrs, defStyleAttr);
        this.listener = listener;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as root attaches the layout's children to this LinearLayout, so the
        // returned view is this and findViewById finds those children.
        View view = LayoutInflater.from(context).inflate(R.layout.home_search_empty_view, this);
        tflSearch = (TagFlowLayout) view.findViewById(R.id.tfl_search);
        rvHistory = (RecyclerView) view.findViewById(R.id.rv_history);
        tvClearHistory = (TextView) view.findViewById(R.id.tv_clear_history);
        tvClearHistory.setOnClickListener(this);
        list = new ArrayList<String>();
        historyAdapter = new SearchHistoryAdapter(R.layout.item_home_search_history, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvHistory.setLayoutManager(layoutManager);
        rvHistory.setAdapter(historyAdapter);
        addHotSearch(context);
        historyAdapter.setOnRecyclerViewItemClickListener(this);
    }

    private void addHotSearch(final Context context) {
        adapter = new TagAdapter<String>(mVals) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating against tflSearch without attaching gives the tag its layout params,
                // and the flow layout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv,
                        tflSearch, false);
                tv.setText(s);
                return tv;
            }
        };
        tflSearch.setAdapter(adapter);
        tflSearch.setOnTagClickListener(this);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        listener.onClick(mVals[position]);
        // Returning true marks the tap as handled.
        return true;
    }

    public void refreshHisory(List<String> historyList) {
        // After clear and addAll, the rows are exactly historyList in its order, and a null
        // historyList throws in addAll.
        if (this.list != null && this.list.size() > 0) {
            this.list.clear();
        }
        this.list.addAll(historyList);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the same list the adapter shows.
        listener.onClick(list.get(position));
    }

    public interface EmptyClickListener {
        void onClick(String keyword);

        void onClear();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // onClear is sent only when at least one history entry is shown; the rows change only when
        // the caller passes a new list to refreshHisory.
        if (list.size() > 0) {
            listener.onClear();
        }
    }
}
