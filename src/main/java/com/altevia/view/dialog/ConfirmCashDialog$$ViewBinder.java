/*
 * Binds ConfirmCashDialog's seven annotated views from a source view and sends clicks on the close
 * icon and the confirm button to the dialog's onClick; unbind clears the fields.
 */
package com.altevia.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class ConfirmCashDialog$$ViewBinder<T extends ConfirmCashDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onClick'");
    target.ivDialogClose = finder.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'");
    // DebouncingOnClickListener ignores clicks that follow another click in quick succession, so a
    // fast double tap is handled only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_charge_amount, "field 'tvChargeAmount'");
    target.tvChargeAmount = finder.castView(view, R.id.tv_charge_amount, "field 'tvChargeAmount'");
    view = finder.findRequiredView(source, R.id.tv_charge_period, "field 'tvChargePeriod'");
    target.tvChargePeriod = finder.castView(view, R.id.tv_charge_period, "field 'tvChargePeriod'");
    view = finder.findRequiredView(source, R.id.tv_charge_date, "field 'tvChargeDate'");
    target.tvChargeDate = finder.castView(view, R.id.tv_charge_date, "field 'tvChargeDate'");
    view = finder.findRequiredView(source, R.id.tv_first_charge_date, "field 'tvFirstChargeDate'");
    target.tvFirstChargeDate = finder.castView(view, R.id.tv_first_charge_date, "field 'tvFirstChargeDate'");
    view = finder.findRequiredView(source, R.id.tv_charge_period_number, "field 'tvChargePeriodNumber'");
    target.tvChargePeriodNumber = finder.castView(view, R.id.tv_charge_period_number, "field 'tvChargePeriodNumber'");
    // The confirm button is wired the same way as the close icon: its field is filled and its
    // clicks are forwarded to onClick through a debouncing listener.
    view = finder.findRequiredView(source, R.id.btn_confirm_charge, "field 'btnConfirmCharge' and method 'onClick'");
    target.btnConfirmCharge = finder.castView(view, R.id.btn_confirm_charge, "field 'btnConfirmCharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay on the views.
    target.ivDialogClose = null;
    target.tvChargeAmount = null;
    target.tvChargePeriod = null;
    target.tvChargeDate = null;
    target.tvFirstChargeDate = null;
    target.tvChargePeriodNumber = null;
    target.btnConfirmCharge = null;
  }
}
