/*
 * Connects the HomeEcomActivity layout to its fields. bind looks up each view by id in the source,
 * casts it to the field's declared type and stores it on the target. For the back, close,
 * fullscreen and commit views it also installs a click listener that forwards to the target's
 * single onClick. unbind clears the same eleven fields, so bind must run before any field is read,
 * and unbind after the views are no longer needed.
 */
package com.altevia.miaofen.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;
import com.altevia.view.MiaofenWebView;
import com.altevia.view.StatusBarLayout;

public class HomeEcomActivity$$ViewBinder<T extends HomeEcomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is absent
    // from the layout. A removed or renamed view id therefore shows up at bind time rather than as
    // a null field later.
    view = finder.findRequiredView(source, R.id.title_statusBar, "field 'titleStatusBar'");
    target.titleStatusBar = finder.castView(view, R.id.title_statusBar, "field 'titleStatusBar'");
    view = finder.findRequiredView(source, R.id.iv_home_back, "field 'ivHomeBack' and method 'onClick'");
    target.ivHomeBack = finder.castView(view, R.id.iv_home_back, "field 'ivHomeBack'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread. A quick double tap on back therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ecom_name, "field 'tvEcomName'");
    target.tvEcomName = finder.castView(view, R.id.tv_ecom_name, "field 'tvEcomName'");
    // The listener only passes the clicked view on; the target's onClick tells the four clickable
    // views apart by their id.
    view = finder.findRequiredView(source, R.id.tv_ecom_close, "field 'tvEcomClose' and method 'onClick'");
    target.tvEcomClose = finder.castView(view, R.id.tv_ecom_close, "field 'tvEcomClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ecom_title, "field 'rlEcomTitle'");
    target.rlEcomTitle = finder.castView(view, R.id.rl_ecom_title, "field 'rlEcomTitle'");
    view = finder.findRequiredView(source, R.id.mfwv_ecom, "field 'mfwvEcom'");
    target.mfwvEcom = finder.castView(view, R.id.mfwv_ecom, "field 'mfwvEcom'");
    view = finder.findRequiredView(source, R.id.iv_choice_fullscreen, "field 'ivChoiceFullscreen' and method 'onClick'");
    target.ivChoiceFullscreen = finder.castView(view, R.id.iv_choice_fullscreen, "field 'ivChoiceFullscreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ecom_bottom, "field 'rlEcomBottom'");
    target.rlEcomBottom = finder.castView(view, R.id.rl_ecom_bottom, "field 'rlEcomBottom'");
    view = finder.findRequiredView(source, R.id.ll_view, "field 'llView'");
    target.llView = finder.castView(view, R.id.ll_view, "field 'llView'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views, including the web view.
    // Any field access after this yields null.
    target.titleStatusBar = null;
    target.ivHomeBack = null;
    target.tvEcomName = null;
    target.tvEcomClose = null;
    target.rlEcomTitle = null;
    target.mfwvEcom = null;
    target.ivChoiceFullscreen = null;
    target.tvCommit = null;
    target.rlEcomBottom = null;
    target.llView = null;
    target.tvTip = null;
  }
}
