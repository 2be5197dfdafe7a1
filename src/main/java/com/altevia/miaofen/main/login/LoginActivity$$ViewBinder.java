/*
 * Connects the login screen's layout views to the fields of a LoginActivity and routes their
 * clicks to it. bind looks up twelve views by resource id inside source, casts each to its field's
 * type and stores it on the target. Six of them (both input fields, the login button, the help
 * text, the agreement text and the get-code text) also get a click listener that forwards to the
 * target's single onClick, which switches on the view id. unbind clears the same twelve fields so
 * the target no longer holds the views.
 */
package com.altevia.miaofen.main.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failure message says what depended
    // on this view.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onClick'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a double tap does not send two requests from onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_sms_vcode, "field 'etSmsVcode' and method 'onClick'");
    target.etSmsVcode = finder.castView(view, R.id.et_sms_vcode, "field 'etSmsVcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here that have no listener only need their field set; the description names only
    // the field.
    view = finder.findRequiredView(source, R.id.iv_bg_login, "field 'ivBgLogin'");
    target.ivBgLogin = finder.castView(view, R.id.iv_bg_login, "field 'ivBgLogin'");
    view = finder.findRequiredView(source, R.id.tv_login_flag, "field 'tvLoginFlag'");
    target.tvLoginFlag = finder.castView(view, R.id.tv_login_flag, "field 'tvLoginFlag'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.tv_login_has_problem, "field 'tvLoginHasProblem' and method 'onClick'");
    target.tvLoginHasProblem = finder.castView(view, R.id.tv_login_has_problem, "field 'tvLoginHasProblem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_miaofen_deal, "field 'tvMiaofenDeal' and method 'onClick'");
    target.tvMiaofenDeal = finder.castView(view, R.id.tv_miaofen_deal, "field 'tvMiaofenDeal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_sms_vcode, "field 'tvGetSmsVcode' and method 'onClick'");
    target.tvGetSmsVcode = finder.castView(view, R.id.tv_get_sms_vcode, "field 'tvGetSmsVcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_login, "field 'flLogin'");
    target.flLogin = finder.castView(view, R.id.fl_login, "field 'flLogin'");
    view = finder.findRequiredView(source, R.id.cb_30day_auto_login, "field 'cb30dayAutoLogin'");
    target.cb30dayAutoLogin = finder.castView(view, R.id.cb_30day_auto_login, "field 'cb30dayAutoLogin'");
    view = finder.findRequiredView(source, R.id.cb_agree_contract, "field 'cbAgreeContract'");
    target.cbAgreeContract = finder.castView(view, R.id.cb_agree_contract, "field 'cbAgreeContract'");
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etSmsVcode = null;
    target.btnLogin = null;
    target.ivBgLogin = null;
    target.tvLoginFlag = null;
    target.llLogin = null;
    target.tvLoginHasProblem = null;
    target.tvMiaofenDeal = null;
    target.tvGetSmsVcode = null;
    target.flLogin = null;
    target.cb30dayAutoLogin = null;
    target.cbAgreeContract = null;
  }
}
