/*
 * Binds and releases three text views of FavorablefailedDialog from its content view: the title,
 * the tip and the count line. bind resolves each id with findRequiredView, which fails with the
 * quoted field description when the view is missing, then casts it to the field type; unbind sets
 * all three fields back to null.
 */
package com.altevia.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class FavorablefailedDialog$$ViewBinder<T extends FavorablefailedDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_charge_finish_state, "field 'tvChargeFinishState'");
    target.tvChargeFinishState = finder.castView(view, R.id.tv_charge_finish_state, "field 'tvChargeFinishState'");
    view = finder.findRequiredView(source, R.id.tv_dialog_tip, "field 'tvDialogTip'");
    target.tvDialogTip = finder.castView(view, R.id.tv_dialog_tip, "field 'tvDialogTip'");
    view = finder.findRequiredView(source, R.id.tv_dialog_count, "field 'tvDialogCount'");
    target.tvDialogCount = finder.castView(view, R.id.tv_dialog_count, "field 'tvDialogCount'");
  }

  @Override public void unbind(T target) {
    target.tvChargeFinishState = null;
    target.tvDialogTip = null;
    target.tvDialogCount = null;
  }
}
