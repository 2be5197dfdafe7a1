/*
 * Binds DetailBillFragment's one expandable list into epDetailBillListview and fails with the
 * quoted field description if the layout lacks that id. unbind sets the field back to null.
 */
package com.altevia.miaofen.main.bill.detail.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class DetailBillFragment$$ViewBinder<T extends DetailBillFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ep_detail_bill_listview, "field 'epDetailBillListview'");
    target.epDetailBillListview = finder.castView(view, R.id.ep_detail_bill_listview, "field 'epDetailBillListview'");
  }

  @Override public void unbind(T target) {
    target.epDetailBillListview = null;
  }
}
