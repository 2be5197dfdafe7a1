/*
 * Connects CrawlingDialog's four annotated view fields to the views of its inflated layout and
 * later releases them. bind runs once the content view exists and looks up each id in source;
 * unbind clears the same four fields.
 */
package com.altevia.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;
import com.altevia.view.RoundCornerProgressBar;

public class CrawlingDialog$$ViewBinder<T extends CrawlingDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source,
    // and castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.pb_corner, "field 'pbCorner'");
    target.pbCorner = finder.castView(view, R.id.pb_corner, "field 'pbCorner'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override public void unbind(T target) {
    target.ivLoading = null;
    target.tvProgress = null;
    target.pbCorner = null;
    target.tvStatus = null;
  }
}
