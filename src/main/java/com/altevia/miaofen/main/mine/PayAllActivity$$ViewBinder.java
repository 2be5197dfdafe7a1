/*
 * Binds PayAllActivity's five text fields and its pay button to layout views by id, and sends
 * button clicks to the activity's no-argument onClick. bind looks up, casts and stores each view,
 * and unbind clears the same six fields. A missing id makes findRequiredView fail at bind time.
 */
package com.altevia.miaofen.main.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class PayAllActivity$$ViewBinder<T extends PayAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_charge_amount, "field 'tvChargeAmount'");
    target.tvChargeAmount = finder.castView(view, R.id.tv_charge_amount, "field 'tvChargeAmount'");
    view = finder.findRequiredView(source, R.id.tv_cash_remain, "field 'tvCashRemain'");
    target.tvCashRemain = finder.castView(view, R.id.tv_cash_remain, "field 'tvCashRemain'");
    view = finder.findRequiredView(source, R.id.tv_interest, "field 'tvInterest'");
    target.tvInterest = finder.castView(view, R.id.tv_interest, "field 'tvInterest'");
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tv_fee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.btn_pay_all, "field 'btnPayAll' and method 'onClick'");
    target.btnPayAll = finder.castView(view, R.id.btn_pay_all, "field 'btnPayAll'");
    // The tapped view is not passed on because onClick takes no argument. Debouncing drops taps
    // that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvChargeAmount = null;
    target.tvCashRemain = null;
    target.tvInterest = null;
    target.tvFee = null;
    target.tvBank = null;
    target.btnPayAll = null;
  }
}
