/*
 * Binds MyBillActivity's view fields to the views in its layout by id, and sends clicks on both
 * pay buttons to the activity's onClick(View). bind looks up each required view in source, casts
 * it to the field's type and stores it on target. unbind sets the same eight fields back to null.
 * bind has to run after the layout is in place, because findRequiredView fails when an id is
 * missing.
 */
package com.altevia.miaofen.main.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class MyBillActivity$$ViewBinder<T extends MyBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_charge_amount, "field 'tvChargeAmount'");
    target.tvChargeAmount = finder.castView(view, R.id.tv_charge_amount, "field 'tvChargeAmount'");
    view = finder.findRequiredView(source, R.id.tv_charge_date, "field 'tvChargeDate'");
    target.tvChargeDate = finder.castView(view, R.id.tv_charge_date, "field 'tvChargeDate'");
    view = finder.findRequiredView(source, R.id.tv_charge_date_fr, "field 'tvChargeDateFr'");
    target.tvChargeDateFr = finder.castView(view, R.id.tv_charge_date_fr, "field 'tvChargeDateFr'");
    view = finder.findRequiredView(source, R.id.lv_bill_record, "field 'lvBillRecord'");
    target.lvBillRecord = finder.castView(view, R.id.lv_bill_record, "field 'lvBillRecord'");
    // The looked-up view stays in view so the click listener can be attached after the field is
    // assigned. The description names both the field and the method for the failure text.
    view = finder.findRequiredView(source, R.id.btn_pay_all, "field 'btnPayAll' and method 'onClick'");
    target.btnPayAll = finder.castView(view, R.id.btn_pay_all, "field 'btnPayAll'");
    // The debouncing listener drops taps that land before the first one is handled. It passes the
    // tapped view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay_current, "field 'btnPayCurrent' and method 'onClick'");
    target.btnPayCurrent = finder.castView(view, R.id.btn_pay_current, "field 'btnPayCurrent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bill_have, "field 'llBillHave'");
    target.llBillHave = finder.castView(view, R.id.ll_bill_have, "field 'llBillHave'");
    view = finder.findRequiredView(source, R.id.rl_bill_empty, "field 'rlBillEmpty'");
    target.rlBillEmpty = finder.castView(view, R.id.rl_bill_empty, "field 'rlBillEmpty'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvChargeAmount = null;
    target.tvChargeDate = null;
    target.tvChargeDateFr = null;
    target.lvBillRecord = null;
    target.btnPayAll = null;
    target.btnPayCurrent = null;
    target.llBillHave = null;
    target.rlBillEmpty = null;
  }
}
