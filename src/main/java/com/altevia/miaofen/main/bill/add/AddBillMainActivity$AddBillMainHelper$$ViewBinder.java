/*
 * Fills the icon, title and hint fields of an AddBillMainHelper from the row view passed to bind,
 * using the ids bill_icon, bill_title and bill_hint. findRequiredView fails if any of them is
 * absent.
 */
package com.altevia.miaofen.main.bill.add;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class AddBillMainActivity$AddBillMainHelper$$ViewBinder<T extends AddBillMainActivity.AddBillMainHelper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bill_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.bill_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.bill_title, "field 'title'");
    target.title = finder.castView(view, R.id.bill_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bill_hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.bill_hint, "field 'hint'");
  }

  /**
   * Dropping the three references lets the row views be released while the helper object still
   * exists.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.hint = null;
  }
}
