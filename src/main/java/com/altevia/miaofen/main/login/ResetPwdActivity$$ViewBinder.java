/*
 * Connects the password-reset screen's views to the activity. bind looks up the phone, code and
 * new-password fields and the confirm button by id, failing if any is absent, and casts each into
 * the matching field. It also routes confirm-button clicks to the activity's onClick. unbind sets
 * all four fields back to null so the activity no longer holds the views.
 */
package com.altevia.miaofen.main.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verification_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.et_pwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // The debouncing listener lets ButterKnife drop rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etVerifyCode = null;
    target.etNewPwd = null;
    target.btnSure = null;
  }
}
