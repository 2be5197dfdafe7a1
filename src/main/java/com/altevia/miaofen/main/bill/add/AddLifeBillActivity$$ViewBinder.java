/*
 * Stores the header text view and the bill type grid view, found by id in the source, in the life
 * bill activity's fields, and sets both to null on unbind. The activity's initData and dataBind
 * then use these fields.
 */
package com.altevia.miaofen.main.bill.add;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class AddLifeBillActivity$$ViewBinder<T extends com.altevia.miaofen.main.bill.add.AddLifeBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_text, "field 'tvHeaderText'");
    target.tvHeaderText = finder.castView(view, R.id.header_text, "field 'tvHeaderText'");
    view = finder.findRequiredView(source, R.id.gv_bill_type, "field 'gvBillType'");
    target.gvBillType = finder.castView(view, R.id.gv_bill_type, "field 'gvBillType'");
  }

  @Override public void unbind(T target) {
    target.tvHeaderText = null;
    target.gvBillType = null;
  }
}
