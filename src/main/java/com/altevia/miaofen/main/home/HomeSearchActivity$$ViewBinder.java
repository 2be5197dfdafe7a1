/*
 * Connects HomeSearchActivity's annotated fields and its click handler to views in the layout.
 * bind looks up each view by id in the source, casts it to the field's type and assigns it on the
 * target. The back button, the search field and the search button also get a debouncing listener
 * that forwards to the target's onClick(View). unbind sets all seven fields back to null.
 */
package com.altevia.miaofen.main.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class HomeSearchActivity$$ViewBinder<T extends HomeSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted descriptions only name the field or method in the error raised when a required
    // view is absent from the layout.
    view = finder.findRequiredView(source, R.id.title_statusBar, "field 'titleStatusBar'");
    target.titleStatusBar = finder.castView(view, R.id.title_statusBar, "field 'titleStatusBar'");
    view = finder.findRequiredView(source, R.id.iv_home_back, "field 'ivHomeBack' and method 'onClick'");
    target.ivHomeBack = finder.castView(view, R.id.iv_home_back, "field 'ivHomeBack'");
    // The debouncing listener drops rapid repeat clicks. All three listeners call the same
    // onClick(View), which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ecom_title, "field 'rlEcomTitle'");
    target.rlEcomTitle = finder.castView(view, R.id.rl_ecom_title, "field 'rlEcomTitle'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.activity_home_search, "field 'activityHomeSearch'");
    target.activityHomeSearch = finder.castView(view, R.id.activity_home_search, "field 'activityHomeSearch'");
  }

  @Override
  public void unbind(T target) {
    target.titleStatusBar = null;
    target.ivHomeBack = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rlEcomTitle = null;
    target.rlContainer = null;
    target.activityHomeSearch = null;
  }
}
