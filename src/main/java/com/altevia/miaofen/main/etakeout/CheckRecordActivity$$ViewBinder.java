/*
 * Binds CheckRecordActivity's single ListView to its lvRecord field by id, and unbind sets that
 * field back to null.
 */
package com.altevia.miaofen.main.etakeout;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class CheckRecordActivity$$ViewBinder<T extends CheckRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_record, "field 'lvRecord'");
    target.lvRecord = finder.castView(view, R.id.lv_record, "field 'lvRecord'");
  }

  @Override
  public void unbind(T target) {
    target.lvRecord = null;
  }
}
