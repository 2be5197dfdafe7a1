/*
 * Binds ChargeSuccessDialog's three annotated text views from a source view and clears them again
 * in unbind.
 */
package com.altevia.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class ChargeSuccessDialog$$ViewBinder<T extends ChargeSuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the description string names the field in
    // the error it reports.
    view = finder.findRequiredView(source, R.id.tv_charge_finish_state, "field 'tvChargeFinishState'");
    target.tvChargeFinishState = finder.castView(view, R.id.tv_charge_finish_state, "field 'tvChargeFinishState'");
    view = finder.findRequiredView(source, R.id.tv_dialog_tip, "field 'tvDialogTip'");
    target.tvDialogTip = finder.castView(view, R.id.tv_dialog_tip, "field 'tvDialogTip'");
    view = finder.findRequiredView(source, R.id.tv_dialog_count, "field 'tvDialogCount'");
    target.tvDialogCount = finder.castView(view, R.id.tv_dialog_count, "field 'tvDialogCount'");
  }

  @Override
  public void unbind(T target) {
    target.tvChargeFinishState = null;
    target.tvDialogTip = null;
    target.tvDialogCount = null;
  }
}
