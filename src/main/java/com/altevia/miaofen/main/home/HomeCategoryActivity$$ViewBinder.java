/*
 * Connects the category screen's layout to HomeCategoryActivity. bind looks up each view by id in
 * source, casts it to its field's type and stores it on target. It also gives each of the eight
 * category rows a debouncing click listener that forwards to the activity's onClick. unbind clears
 * every field that bind set, so it belongs after bind once the views are no longer used.
 */
package com.altevia.miaofen.main.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

/**
 * T is bounded by the activity type, so the same binder can serve that activity or any subclass of
 * it.
 */
public class HomeCategoryActivity$$ViewBinder<T extends com.altevia.miaofen.main.home.HomeCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so a row's listener has to be attached before the next
    // lookup overwrites it.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description goes
    // into the error. A layout missing any of these ids therefore fails here, not later where the
    // field is used.
    view = finder.findRequiredView(source, R.id.title_statusBar, "field 'titleStatusBar'");
    // castView casts to the declared field type, here StatusBarLayout, and reports the same
    // description if the view has another type.
    target.titleStatusBar = finder.castView(view, R.id.title_statusBar, "field 'titleStatusBar'");
    view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeft'");
    target.titleLeft = finder.castView(view, R.id.title_left, "field 'titleLeft'");
    view = finder.findRequiredView(source, R.id.title_left_textview, "field 'titleLeftTextview'");
    target.titleLeftTextview = finder.castView(view, R.id.title_left_textview, "field 'titleLeftTextview'");
    view = finder.findRequiredView(source, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    target.titleMiddleTextview = finder.castView(view, R.id.title_middle_textview, "field 'titleMiddleTextview'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.title_right_textview, "field 'titleRightTextview'");
    target.titleRightTextview = finder.castView(view, R.id.title_right_textview, "field 'titleRightTextview'");
    view = finder.findRequiredView(source, R.id.title_rlContainer, "field 'titleRlContainer'");
    target.titleRlContainer = finder.castView(view, R.id.title_rlContainer, "field 'titleRlContainer'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The description names both the field and onClick because this view is stored and also gets a
    // listener.
    view = finder.findRequiredView(source, R.id.rl_home_category_sj, "field 'rlHomeCategorySj' and method 'onClick'");
    target.rlHomeCategorySj = finder.castView(view, R.id.rl_home_category_sj, "field 'rlHomeCategorySj'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap starts a single refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight rows forward to the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_home_category_sm, "field 'rlHomeCategorySm' and method 'onClick'");
    target.rlHomeCategorySm = finder.castView(view, R.id.rl_home_category_sm, "field 'rlHomeCategorySm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_home_category_jd, "field 'rlHomeCategoryJd' and method 'onClick'");
    target.rlHomeCategoryJd = finder.castView(view, R.id.rl_home_category_jd, "field 'rlHomeCategoryJd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_home_category_ps, "field 'rlHomeCategoryPs' and method 'onClick'");
    target.rlHomeCategoryPs = finder.castView(view, R.id.rl_home_category_ps, "field 'rlHomeCategoryPs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_home_category_dn, "field 'rlHomeCategoryDn' and method 'onClick'");
    target.rlHomeCategoryDn = finder.castView(view, R.id.rl_home_category_dn, "field 'rlHomeCategoryDn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_home_category_xb, "field 'rlHomeCategoryXb' and method 'onClick'");
    target.rlHomeCategoryXb = finder.castView(view, R.id.rl_home_category_xb, "field 'rlHomeCategoryXb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_home_category_mb, "field 'rlHomeCategoryMb' and method 'onClick'");
    target.rlHomeCategoryMb = finder.castView(view, R.id.rl_home_category_mb, "field 'rlHomeCategoryMb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_home_category_mz, "field 'rlHomeCategoryMz' and method 'onClick'");
    target.rlHomeCategoryMz = finder.castView(view, R.id.rl_home_category_mz, "field 'rlHomeCategoryMz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recommendation heading and grid below are only stored, with no listener.
    view = finder.findRequiredView(source, R.id.tv_category_recommand, "field 'tvCategoryRecommand'");
    target.tvCategoryRecommand = finder.castView(view, R.id.tv_category_recommand, "field 'tvCategoryRecommand'");
    view = finder.findRequiredView(source, R.id.rv_category_recommand, "field 'rvCategoryRecommand'");
    target.rvCategoryRecommand = finder.castView(view, R.id.rv_category_recommand, "field 'rvCategoryRecommand'");
  }

  /**
   * Eighteen fields are cleared here: eight title-bar views, eight category rows, the heading and
   * the grid. The row listeners are not removed and still refer to target.
   */
  @Override
  public void unbind(T target) {
    target.titleStatusBar = null;
    target.titleLeft = null;
    target.titleLeftTextview = null;
    target.titleMiddleTextview = null;
    target.titleRight = null;
    target.titleRightTextview = null;
    target.titleRlContainer = null;
    target.titleBar = null;
    target.rlHomeCategorySj = null;
    target.rlHomeCategorySm = null;
    target.rlHomeCategoryJd = null;
    target.rlHomeCategoryPs = null;
    target.rlHomeCategoryDn = null;
    target.rlHomeCategoryXb = null;
    target.rlHomeCategoryMb = null;
    target.rlHomeCategoryMz = null;
    target.tvCategoryRecommand = null;
    target.rvCategoryRecommand = null;
  }
}
