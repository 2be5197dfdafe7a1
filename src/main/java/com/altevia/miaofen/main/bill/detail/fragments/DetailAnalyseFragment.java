/*
 * Analysis tab that shows an expandable list. initData removes the default group indicator and
 * attaches a new MyExpandableListAdapter built from the hosting activity. dataBind does nothing,
 * so the list shows only what the adapter itself supplies.
 */
package com.altevia.miaofen.main.bill.detail.fragments;

import android.widget.ExpandableListView;

import butterknife.Bind;

import com.altevia.base.AbsBaseFragment;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.bill.detail.adapters.MyExpandableListAdapter;

public class DetailAnalyseFragment extends AbsBaseFragment {
    @Bind(R.id.ep_detail_analyse_listview)
    ExpandableListView epDetailAnalyseListview;
    private MyExpandableListAdapter adapter;

    @Override
    protected int layout() {
        return R.layout.bill_detail_analyse_fragment;
    }

    @Override
    protected void initData() {
        //设置 group 指示器为 null
        epDetailAnalyseListview.setGroupIndicator(null);
        // The adapter is created from getActivity(), so initData needs the fragment to be attached
        // to an activity.
        adapter = new MyExpandableListAdapter(getActivity());
        epDetailAnalyseListview.setAdapter(adapter);
    }

    @Override
    protected void dataBind() {

    }
}
