/*
 * Shows the search history: BaseQuickAdapter inflates the given row layout for each keyword in the
 * list, and convert writes the keyword into tv_history.
 */
package com.altevia.miaofen.main.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.miaofen.R;

import java.util.List;

/**
 * Binds one past search keyword to a history row.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String> {
    public SearchHistoryAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String keyword) {
        baseViewHolder.setText(R.id.tv_history, keyword);
    }
}
