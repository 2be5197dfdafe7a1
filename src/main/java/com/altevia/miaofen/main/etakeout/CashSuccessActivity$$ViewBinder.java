/*
 * Wires the views of a CashSuccessActivity to its fields for ButterKnife. bind looks up each view
 * by its resource id in the source, casts it to the field's type and stores it on the target.
 * unbind clears the same fields back to null. The btn_continue_cash view also gets a click
 * listener that calls target.onClick, so the activity's handler only fires once bind has run. Each
 * field bound here matches an @Bind field in the activity, so adding one there means adding both a
 * bind step and a null step here.
 */
package com.altevia.miaofen.main.etakeout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class CashSuccessActivity$$ViewBinder<T extends CashSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each findRequiredView call replaces it before
    // the cast.
    View view;
    // The last argument names the field, so if the id cannot be found the finder reports the
    // failure against that field.
    view = finder.findRequiredView(source, R.id.iv_cash_yh, "field 'ivCashYh'");
    target.ivCashYh = finder.castView(view, R.id.iv_cash_yh, "field 'ivCashYh'");
    view = finder.findRequiredView(source, R.id.tv_cash_yh_title, "field 'tvCashYhTitle'");
    target.tvCashYhTitle = finder.castView(view, R.id.tv_cash_yh_title, "field 'tvCashYhTitle'");
    view = finder.findRequiredView(source, R.id.tv_cash_yh_date, "field 'tvCashYhDate'");
    target.tvCashYhDate = finder.castView(view, R.id.tv_cash_yh_date, "field 'tvCashYhDate'");
    view = finder.findRequiredView(source, R.id.iv_cash_wc, "field 'ivCashwc'");
    target.ivCashwc = finder.castView(view, R.id.iv_cash_wc, "field 'ivCashwc'");
    view = finder.findRequiredView(source, R.id.tv_cash_wc_title, "field 'tvCashwcTitle'");
    target.tvCashwcTitle = finder.castView(view, R.id.tv_cash_wc_title, "field 'tvCashwcTitle'");
    view = finder.findRequiredView(source, R.id.tv_cash_wc_date, "field 'tvCashwcDate'");
    target.tvCashwcDate = finder.castView(view, R.id.tv_cash_wc_date, "field 'tvCashwcDate'");
    // The description names both the field and the method because this one view also receives the
    // click handler set up below.
    view = finder.findRequiredView(source, R.id.btn_continue_cash, "field 'btnContinueCash' and method 'onClick'");
    target.btnContinueCash = finder.castView(view, R.id.btn_continue_cash, "field 'btnContinueCash'");
    // The listener is attached to view while it still holds the button; the next lookup reassigns
    // view, so this step has to stay before it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cash_success_notification, "field 'tvCashSuccessNotification'");
    target.tvCashSuccessNotification = finder.castView(view, R.id.tv_cash_success_notification, "field 'tvCashSuccessNotification'");
    view = finder.findRequiredView(source, R.id.tv_finance_date, "field 'tvFinanceDate'");
    target.tvFinanceDate = finder.castView(view, R.id.tv_finance_date, "field 'tvFinanceDate'");
    view = finder.findRequiredView(source, R.id.iv_gd1, "field 'ivGd1'");
    target.ivGd1 = finder.castView(view, R.id.iv_gd1, "field 'ivGd1'");
    view = finder.findRequiredView(source, R.id.iv_gd2, "field 'ivGd2'");
    target.ivGd2 = finder.castView(view, R.id.iv_gd2, "field 'ivGd2'");
    view = finder.findRequiredView(source, R.id.tv_charge_amount, "field 'tvChargeAmount'");
    target.tvChargeAmount = finder.castView(view, R.id.tv_charge_amount, "field 'tvChargeAmount'");
    view = finder.findRequiredView(source, R.id.iv_finance, "field 'ivFinance'");
    target.ivFinance = finder.castView(view, R.id.iv_finance, "field 'ivFinance'");
    view = finder.findRequiredView(source, R.id.tv_finance_title, "field 'tvFinanceTitle'");
    target.tvFinanceTitle = finder.castView(view, R.id.tv_finance_title, "field 'tvFinanceTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the target no longer holds these views; the click listener
    // stays on the button view itself.
    target.ivCashYh = null;
    target.tvCashYhTitle = null;
    target.tvCashYhDate = null;
    target.ivCashwc = null;
    target.tvCashwcTitle = null;
    target.tvCashwcDate = null;
    target.btnContinueCash = null;
    target.tvCashSuccessNotification = null;
    target.tvFinanceDate = null;
    target.ivGd1 = null;
    target.ivGd2 = null;
    target.tvChargeAmount = null;
    target.ivFinance = null;
    target.tvFinanceTitle = null;
  }
}
