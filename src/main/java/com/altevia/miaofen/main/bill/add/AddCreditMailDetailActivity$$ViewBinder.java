/*
 * Stores the list view with id lv_mail in the detail activity's lvMail field, and sets it to null
 * on unbind, so lvMail is only valid between the two calls.
 */
package com.altevia.miaofen.main.bill.add;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class AddCreditMailDetailActivity$$ViewBinder<T extends com.altevia.miaofen.main.bill.add.AddCreditMailDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_mail, "field 'lvMail'");
    target.lvMail = finder.castView(view, R.id.lv_mail, "field 'lvMail'");
  }

  @Override public void unbind(T target) {
    target.lvMail = null;
  }
}
