/*
 * Binds DetailServiceFragment's three views: the bank location text, the arrow image and the list.
 * Each id must exist in the layout, or ButterKnife raises an error naming the quoted field. unbind
 * clears all three references.
 */
package com.altevia.miaofen.main.bill.detail.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class DetailServiceFragment$$ViewBinder<T extends DetailServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast to the field's type, so a view of the wrong type under
    // this id fails during binding.
    view = finder.findRequiredView(source, R.id.tv_service_detail_bank_location, "field 'tvServiceDetailBankLocation'");
    target.tvServiceDetailBankLocation = finder.castView(view, R.id.tv_service_detail_bank_location, "field 'tvServiceDetailBankLocation'");
    view = finder.findRequiredView(source, R.id.iv_service_detail_arrow, "field 'ivServiceDetailArrow'");
    target.ivServiceDetailArrow = finder.castView(view, R.id.iv_service_detail_arrow, "field 'ivServiceDetailArrow'");
    view = finder.findRequiredView(source, R.id.lv_service_detail_list, "field 'lvServiceDetailList'");
    target.lvServiceDetailList = finder.castView(view, R.id.lv_service_detail_list, "field 'lvServiceDetailList'");
  }

  /**
   * All three fields are nulled, so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvServiceDetailBankLocation = null;
    target.ivServiceDetailArrow = null;
    target.lvServiceDetailList = null;
  }
}
