/*
 * Binds and releases EcomTipDialog's title and tip text views, looked up by id in the dialog's
 * content view; each lookup fails with the quoted field description if the id is missing, and
 * unbind clears both fields.
 */
package com.altevia.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class EcomTipDialog$$ViewBinder<T extends EcomTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_charge_finish_state, "field 'tvChargeFinishState'");
    target.tvChargeFinishState = finder.castView(view, R.id.tv_charge_finish_state, "field 'tvChargeFinishState'");
    view = finder.findRequiredView(source, R.id.tv_dialog_tip, "field 'tvDialogTip'");
    target.tvDialogTip = finder.castView(view, R.id.tv_dialog_tip, "field 'tvDialogTip'");
  }

  @Override public void unbind(T target) {
    target.tvChargeFinishState = null;
    target.tvDialogTip = null;
  }
}
