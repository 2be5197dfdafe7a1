/*
 * Connects the fragment's view fields to the inflated layout and routes clicks back to the
 * fragment. bind looks up each id in source through the finder, casts the found view to the
 * field's type and stores it on target. Three of the views also get a debouncing click listener
 * that forwards to target.onClick. unbind clears the same eight fields, so it has to cover every
 * field that bind assigns.
 */
package com.altevia.miaofen.main.etakeout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class ETakeOutFragment$$ViewBinder<T extends ETakeOutFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required: findRequiredView fails, with the quoted description in its message, when
   * source has no such view. A layout edit that drops one of these ids therefore breaks binding
   * here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_consume_amount, "field 'tvConsumeAmount'");
    target.tvConsumeAmount = finder.castView(view, R.id.tv_consume_amount, "field 'tvConsumeAmount'");
    view = finder.findRequiredView(source, R.id.tv_show_detail, "field 'tvShowDetail' and method 'onClick'");
    target.tvShowDetail = finder.castView(view, R.id.tv_show_detail, "field 'tvShowDetail'");
    // The listener goes on the local view found just above, so it has to come after that view's
    // lookup and before the next one. The debouncing wrapper ignores repeated clicks in quick
    // succession before it forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_import_record, "field 'tvImportRecord' and method 'onClick'");
    target.tvImportRecord = finder.castView(view, R.id.tv_import_record, "field 'tvImportRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_credit_limit, "field 'etCreditLimit'");
    target.etCreditLimit = finder.castView(view, R.id.et_credit_limit, "field 'etCreditLimit'");
    view = finder.findRequiredView(source, R.id.tv_credit_limit_des, "field 'tvCreditLimitDes'");
    target.tvCreditLimitDes = finder.castView(view, R.id.tv_credit_limit_des, "field 'tvCreditLimitDes'");
    view = finder.findRequiredView(source, R.id.btn_get_cash, "field 'btnGetCash' and method 'onClick'");
    target.btnGetCash = finder.castView(view, R.id.btn_get_cash, "field 'btnGetCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.ll_record_hava, "field 'llRecordHava'");
    target.llRecordHava = finder.castView(view, R.id.ll_record_hava, "field 'llRecordHava'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvConsumeAmount = null;
    target.tvShowDetail = null;
    target.tvImportRecord = null;
    target.etCreditLimit = null;
    target.tvCreditLimitDes = null;
    target.btnGetCash = null;
    target.rlContainer = null;
    target.llRecordHava = null;
  }
}
