/*
 * Connects AddBillMainActivity's addBill field to the view with id add_bill_lv when bind runs,
 * failing if that view is missing. unbind sets the field back to null.
 */
package com.altevia.miaofen.main.bill.add;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class AddBillMainActivity$$ViewBinder<T extends AddBillMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_bill_lv, "field 'addBill'");
    target.addBill = finder.castView(view, R.id.add_bill_lv, "field 'addBill'");
  }

  @Override public void unbind(T target) {
    target.addBill = null;
  }
}
