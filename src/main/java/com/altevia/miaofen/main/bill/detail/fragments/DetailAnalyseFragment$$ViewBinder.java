/*
 * Binds DetailAnalyseFragment's one expandable list into epDetailAnalyseListview and fails with
 * the quoted field description if the layout lacks that id. unbind clears the field.
 */
package com.altevia.miaofen.main.bill.detail.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class DetailAnalyseFragment$$ViewBinder<T extends DetailAnalyseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ep_detail_analyse_listview, "field 'epDetailAnalyseListview'");
    target.epDetailAnalyseListview = finder.castView(view, R.id.ep_detail_analyse_listview, "field 'epDetailAnalyseListview'");
  }

  /**
   * Nulls the reference so the fragment does not keep the view after unbinding.
   */
  @Override public void unbind(T target) {
    target.epDetailAnalyseListview = null;
  }
}
