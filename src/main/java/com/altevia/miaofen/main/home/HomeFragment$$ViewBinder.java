/*
 * Binds HomeFragment's five views by id from the source view into the target's fields, failing at
 * bind time if an id is missing from the layout. unbind sets the same five fields back to null,
 * which is what lets the fragment's network callbacks detect that the view is gone. No listeners
 * are installed here; the fragment attaches its own.
 */
package com.altevia.miaofen.main.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_home_main, "field 'llHomeMain'");
    target.llHomeMain = finder.castView(view, R.id.ll_home_main, "field 'llHomeMain'");
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = finder.castView(view, R.id.iv_title, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.rv_search, "field 'rvSearch'");
    target.rvSearch = finder.castView(view, R.id.rv_search, "field 'rvSearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDtail'");
    target.llDtail = finder.castView(view, R.id.ll_detail, "field 'llDtail'");
  }

  @Override
  public void unbind(T target) {
    target.llHomeMain = null;
    target.ivTitle = null;
    target.rvSearch = null;
    target.etSearch = null;
    target.llDtail = null;
  }
}
