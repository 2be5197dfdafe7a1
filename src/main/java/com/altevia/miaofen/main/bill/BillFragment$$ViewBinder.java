/*
 * Binds each view that BillFragment needs from its layout into the fragment's fields, and sends
 * the clicks of four of them to the fragment's single onClick. bind runs once per view inflation.
 * unbind clears the same fourteen fields so that the fragment does not keep references to a
 * destroyed view hierarchy.
 */
package com.altevia.miaofen.main.bill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

/**
 * Typed on T so the same binder serves BillFragment and any subclass, writing straight into its
 * package-visible fields.
 */
public class BillFragment$$ViewBinder<T extends BillFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step looks up one id in source and casts it to the field's type, so a layout missing any
   * of these ids fails at bind time, not later at first use. The string argument only names the
   * field and method in the failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bill_edit, "field 'tvBillEdit' and method 'onClick'");
    target.tvBillEdit = finder.castView(view, R.id.tv_bill_edit, "field 'tvBillEdit'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap on edit, add or commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bill_add, "field 'tvBillAdd' and method 'onClick'");
    target.tvBillAdd = finder.castView(view, R.id.tv_bill_add, "field 'tvBillAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler, such as this one, are only assigned and get no listener.
    view = finder.findRequiredView(source, R.id.iv_bill_empty, "field 'ivBillEmpty'");
    target.ivBillEmpty = finder.castView(view, R.id.iv_bill_empty, "field 'ivBillEmpty'");
    view = finder.findRequiredView(source, R.id.btn_bill_add, "field 'btnBillAdd' and method 'onClick'");
    target.btnBillAdd = finder.castView(view, R.id.btn_bill_add, "field 'btnBillAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bill_empty, "field 'rlBillEmpty'");
    target.rlBillEmpty = finder.castView(view, R.id.rl_bill_empty, "field 'rlBillEmpty'");
    view = finder.findRequiredView(source, R.id.epdLt_bill, "field 'epdLtBill'");
    target.epdLtBill = finder.castView(view, R.id.epdLt_bill, "field 'epdLtBill'");
    view = finder.findRequiredView(source, R.id.tv_bill_all, "field 'tvBillAll'");
    target.tvBillAll = finder.castView(view, R.id.tv_bill_all, "field 'tvBillAll'");
    view = finder.findRequiredView(source, R.id.tv_bill_useable, "field 'tvBillUseable'");
    target.tvBillUseable = finder.castView(view, R.id.tv_bill_useable, "field 'tvBillUseable'");
    view = finder.findRequiredView(source, R.id.btn_bill_commit, "field 'btnBillCommit' and method 'onClick'");
    target.btnBillCommit = finder.castView(view, R.id.btn_bill_commit, "field 'btnBillCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bill_have, "field 'llBillHave'");
    target.llBillHave = finder.castView(view, R.id.ll_bill_have, "field 'llBillHave'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
  }

  /**
   * Nulls exactly the fields set in bind. Listeners stay on the views, but those views are
   * discarded with the hierarchy.
   */
  @Override public void unbind(T target) {
    target.tvBillEdit = null;
    target.tvBillAdd = null;
    target.ivBillEmpty = null;
    target.btnBillAdd = null;
    target.rlBillEmpty = null;
    target.epdLtBill = null;
    target.tvBillAll = null;
    target.tvBillUseable = null;
    target.btnBillCommit = null;
    target.llBillHave = null;
    target.tvTitle = null;
    target.rlBottom = null;
    target.flContainer = null;
    target.tvLoading = null;
  }
}
