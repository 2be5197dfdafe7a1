/*
 * Looks up the three views that CashRecordActivity declares with @Bind by resource id and assigns
 * each to its matching field; unbind clears those fields again. The quoted strings only label the
 * field in the error raised when a required view is missing or has the wrong type.
 */
package com.altevia.miaofen.main.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class CashRecordActivity$$ViewBinder<T extends CashRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cash_record, "field 'lvRecord'");
    target.lvRecord = finder.castView(view, R.id.lv_cash_record, "field 'lvRecord'");
    view = finder.findRequiredView(source, R.id.tv_date_type, "field 'tvDateType'");
    target.tvDateType = finder.castView(view, R.id.tv_date_type, "field 'tvDateType'");
    view = finder.findRequiredView(source, R.id.tv_amount_type, "field 'tvAmountType'");
    target.tvAmountType = finder.castView(view, R.id.tv_amount_type, "field 'tvAmountType'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once the binding is
    // released.
    target.lvRecord = null;
    target.tvDateType = null;
    target.tvAmountType = null;
  }
}
