/*
 * Connects the views in PhoneAuthenticationActivity's layout to its fields and click handler, and
 * clears those fields again on unbind. bind looks up each view by resource id with
 * findRequiredView, casts it to the field's type with castView, and stores it on the target. The
 * three clickable views also get a DebouncingOnClickListener that forwards to target.onClick. The
 * description string passed with each lookup names the field, and also the method where one is
 * wired, so a failure can say which binding broke.
 */
package com.altevia.miaofen.main.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;
import com.altevia.view.PasswordView;

public class PhoneAuthenticationActivity$$ViewBinder<T extends PhoneAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when the id is not found in
    // source, so a layout without this view stops binding here.
    view = finder.findRequiredView(source, R.id.authentication_et_phone, "field 'authenticationEtPhone'");
    target.authenticationEtPhone = finder.castView(view, R.id.authentication_et_phone, "field 'authenticationEtPhone'");
    view = finder.findRequiredView(source, R.id.authentication_et_password, "field 'authenticationEtPassword'");
    target.authenticationEtPassword = finder.castView(view, R.id.authentication_et_password, "field 'authenticationEtPassword'");
    view = finder.findRequiredView(source, R.id.authentication_cb_protocol, "field 'authenticationCbProtocol'");
    target.authenticationCbProtocol = finder.castView(view, R.id.authentication_cb_protocol, "field 'authenticationCbProtocol'");
    view = finder.findRequiredView(source, R.id.authentication_service_protocol, "field 'authenticationServiceProtocol' and method 'onClick'");
    target.authenticationServiceProtocol = finder.castView(view, R.id.authentication_service_protocol, "field 'authenticationServiceProtocol'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_tv_fogert, "field 'authenticationTvFogert' and method 'onClick'");
    target.authenticationTvFogert = finder.castView(view, R.id.authentication_tv_fogert, "field 'authenticationTvFogert'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.authentication_btn_calculate, "field 'authenticationBtnCalculate' and method 'onClick'");
    target.authenticationBtnCalculate = finder.castView(view, R.id.authentication_btn_calculate, "field 'authenticationBtnCalculate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Resets every field that bind filled back to null so the activity stops holding its views. The
   * click listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.authenticationEtPhone = null;
    target.authenticationEtPassword = null;
    target.authenticationCbProtocol = null;
    target.authenticationServiceProtocol = null;
    target.authenticationTvFogert = null;
    target.authenticationBtnCalculate = null;
    target.tvTitle = null;
  }
}
