package com.altevia.miaofen.main.bill.detail.fragments;

import android.widget.ExpandableListView;

import butterknife.Bind;

import com.altevia.base.AbsBaseFragment;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.bill.detail.adapters.MyExpandableListAdapter;

/**
 * Bill tab whose expandable list uses MyExpandableListAdapter with fixed sample data. Group rows
 * switch between two looks depending on isOut.
 */
public class DetailBillFragment extends AbsBaseFragment {
    @Bind(R.id.ep_detail_bill_listview)
    ExpandableListView epDetailBillListview;
    private MyExpandableListAdapter adapter;

    @Override
    protected int layout() {
        return R.layout.bill_detail_bill_fragment;
    }

    @Override
    protected void initData() {
        //设置 group 指示器为 null
        epDetailBillListview.setGroupIndicator(null);
        adapter = new MyExpandableListAdapter(activity);
        epDetailBillListview.setAdapter(adapter);
    }

    @Override
    protected void dataBind() {

    }
}
