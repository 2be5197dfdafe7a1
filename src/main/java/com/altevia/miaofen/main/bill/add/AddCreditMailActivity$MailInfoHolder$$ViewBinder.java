/*
 * Stores the row's mail icon image view, found by id in the row view, in the holder's ivMail
 * field, and clears it on unbind; the quoted text names that field if the view is missing.
 */
package com.altevia.miaofen.main.bill.add;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class AddCreditMailActivity$MailInfoHolder$$ViewBinder<T extends AddCreditMailActivity.MailInfoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_mail, "field 'ivMail'");
    target.ivMail = finder.castView(view, R.id.icon_mail, "field 'ivMail'");
  }

  @Override public void unbind(T target) {
    target.ivMail = null;
  }
}
