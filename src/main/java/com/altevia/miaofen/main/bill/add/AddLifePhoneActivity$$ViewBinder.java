/*
 * Stores the phone input, password field, agreement checkbox and authorize button of the phone
 * bill screen, found by id, in the activity's fields. It also routes clicks on the authorize
 * button to onAuthorizePressed. Unbind clears the four fields; the click listener set during bind
 * stays on the button view.
 */
package com.altevia.miaofen.main.bill.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class AddLifePhoneActivity$$ViewBinder<T extends com.altevia.miaofen.main.bill.add.AddLifePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_phone, "field 'inputPhone'");
    target.inputPhone = finder.castView(view, R.id.input_phone, "field 'inputPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.cb_miaofen_agreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.cb_miaofen_agreement, "field 'cbAgreement'");
    // The quoted text mentions both the field and the method because this one view supplies the
    // field and also triggers the click handler.
    view = finder.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'onAuthorizePressed'");
    target.btnAuthorize = finder.castView(view, R.id.btn_authorize, "field 'btnAuthorize'");
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap calls onAuthorizePressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAuthorizePressed();
      }
    });
  }

  @Override public void unbind(T target) {
    target.inputPhone = null;
    target.etPwd = null;
    target.cbAgreement = null;
    target.btnAuthorize = null;
  }
}
