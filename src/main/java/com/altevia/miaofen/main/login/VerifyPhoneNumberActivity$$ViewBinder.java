/*
 * Wires the phone-verification screen. bind finds the phone-number text, the code field and two
 * buttons by id, and stores each in the activity's field, failing if any is missing. It routes
 * clicks on both buttons to the single onClick, which tells them apart by view id. unbind nulls
 * the four fields so the activity no longer holds the views after it is torn down.
 */
package com.altevia.miaofen.main.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class VerifyPhoneNumberActivity$$ViewBinder<T extends VerifyPhoneNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phonenum, "field 'tvPhonenum'");
    target.tvPhonenum = finder.castView(view, R.id.tv_phonenum, "field 'tvPhonenum'");
    view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
    target.etVerificationCode = finder.castView(view, R.id.et_verification_code, "field 'etVerificationCode'");
    view = finder.findRequiredView(source, R.id.btn_dynamic_getCode, "field 'btnDynamicGetCode' and method 'onClick'");
    target.btnDynamicGetCode = finder.castView(view, R.id.btn_dynamic_getCode, "field 'btnDynamicGetCode'");
    // Both listeners call the same onClick, and its switch on the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view variable is reused, so each listener is attached right after its own lookup and
    // before the next one overwrites it.
    view = finder.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onClick'");
    target.btnVerify = finder.castView(view, R.id.btn_verify, "field 'btnVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvPhonenum = null;
    target.etVerificationCode = null;
    target.btnDynamicGetCode = null;
    target.btnVerify = null;
  }
}
