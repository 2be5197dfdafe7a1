/*
 * Binds SelectBankActivity's lvBank field to the lv_select_bank view under the given source,
 * failing if that view is absent; unbind clears the field so the list is no longer referenced.
 */
package com.altevia.miaofen.main.common;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class SelectBankActivity$$ViewBinder<T extends com.altevia.miaofen.main.common.SelectBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_select_bank, "field 'lvBank'");
    target.lvBank = finder.castView(view, R.id.lv_select_bank, "field 'lvBank'");
  }

  @Override public void unbind(T target) {
    target.lvBank = null;
  }
}
