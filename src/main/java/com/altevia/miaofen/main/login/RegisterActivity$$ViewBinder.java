/*
 * Connects RegisterActivity's layout views to its fields, routes clicks on the next-step button
 * and the protocol text to target.OnClick, and clears the fields on unbind. Each view is found
 * with findRequiredView, so a missing id stops binding with an error that names the field, and
 * castView fits it to the field's declared type.
 */
package com.altevia.miaofen.main.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;
import com.altevia.view.PasswordView;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_et_phone, "field 'registerEtPhone'");
    target.registerEtPhone = finder.castView(view, R.id.register_et_phone, "field 'registerEtPhone'");
    view = finder.findRequiredView(source, R.id.register_et_password, "field 'registerEdtPassword'");
    target.registerEdtPassword = finder.castView(view, R.id.register_et_password, "field 'registerEdtPassword'");
    view = finder.findRequiredView(source, R.id.register_et_invitecode, "field 'registerEtInvitecode'");
    target.registerEtInvitecode = finder.castView(view, R.id.register_et_invitecode, "field 'registerEtInvitecode'");
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'OnClick'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
    // DebouncingOnClickListener drops repeat clicks that come before the first is handled, so a
    // double tap on next step sends one registration request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_credit_protocol, "field 'tvCreditProtocol' and method 'OnClick'");
    target.tvCreditProtocol = finder.castView(view, R.id.tv_credit_protocol, "field 'tvCreditProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Sets all five fields that bind filled back to null, while the click listeners stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.registerEtPhone = null;
    target.registerEdtPassword = null;
    target.registerEtInvitecode = null;
    target.btnNextStep = null;
    target.tvCreditProtocol = null;
  }
}
