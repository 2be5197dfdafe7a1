/*
 * Service tab that fills a list through MyServiceAdapter, created from the hosting activity in
 * initData. The bank location text and the arrow image are bound but not used here. dataBind is
 * empty, so the list shows only what the adapter provides.
 */
package com.altevia.miaofen.main.bill.detail.fragments;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.altevia.base.AbsBaseFragment;
import com.altevia.miaofen.R;

public class DetailServiceFragment extends AbsBaseFragment {
    @Bind(R.id.tv_service_detail_bank_location)
    TextView tvServiceDetailBankLocation;
    @Bind(R.id.iv_service_detail_arrow)
    ImageView ivServiceDetailArrow;
    @Bind(R.id.lv_service_detail_list)
    ListView lvServiceDetailList;
    /**
     * MyServiceAdapter is not imported, so it resolves to a class in this same package.
     */
    private MyServiceAdapter adapter;

    @Override
    protected int layout() {
        return R.layout.bill_detail_service_fragment;
    }

    @Override
    protected void initData() {
        adapter = new MyServiceAdapter(getActivity());
        lvServiceDetailList.setAdapter(adapter);
    }

    @Override
    protected void dataBind() {

    }
}
