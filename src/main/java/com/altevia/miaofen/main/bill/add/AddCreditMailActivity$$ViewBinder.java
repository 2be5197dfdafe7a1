/*
 * Looks up the header text view and the mail list view by id in the given source and stores them
 * in the activity's tvHeaderText and lvMail fields. Unbind sets both fields back to null, so they
 * can only be used between the two calls.
 */
package com.altevia.miaofen.main.bill.add;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class AddCreditMailActivity$$ViewBinder<T extends com.altevia.miaofen.main.bill.add.AddCreditMailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only descriptive text, used to name the field if the view with this
    // id cannot be found.
    view = finder.findRequiredView(source, R.id.header_text, "field 'tvHeaderText'");
    target.tvHeaderText = finder.castView(view, R.id.header_text, "field 'tvHeaderText'");
    view = finder.findRequiredView(source, R.id.lv_select_mail, "field 'lvMail'");
    target.lvMail = finder.castView(view, R.id.lv_select_mail, "field 'lvMail'");
  }

  @Override public void unbind(T target) {
    target.tvHeaderText = null;
    target.lvMail = null;
  }
}
