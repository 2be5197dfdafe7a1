/*
 * Binds CardDetailActivity's header, footer, three tab labels, tab indicator and pager to the
 * layout, and clears all seven in unbind. Every lookup is required, so a layout missing any of
 * these ids fails when binding.
 */
package com.altevia.miaofen.main.bill.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class CardDetailActivity$$ViewBinder<T extends CardDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_DetailHead, "field 'viewDetailHead'");
    target.viewDetailHead = finder.castView(view, R.id.view_DetailHead, "field 'viewDetailHead'");
    view = finder.findRequiredView(source, R.id.view_DetailFooter, "field 'viewDetailFooter'");
    target.viewDetailFooter = finder.castView(view, R.id.view_DetailFooter, "field 'viewDetailFooter'");
    view = finder.findRequiredView(source, R.id.tv_detail_pager_bill, "field 'tvDetailPagerBill'");
    target.tvDetailPagerBill = finder.castView(view, R.id.tv_detail_pager_bill, "field 'tvDetailPagerBill'");
    view = finder.findRequiredView(source, R.id.tv_detail_pager_analyse, "field 'tvDetailPagerAnalyse'");
    target.tvDetailPagerAnalyse = finder.castView(view, R.id.tv_detail_pager_analyse, "field 'tvDetailPagerAnalyse'");
    view = finder.findRequiredView(source, R.id.tv_detail_pager_service, "field 'tvDetailPagerService'");
    target.tvDetailPagerService = finder.castView(view, R.id.tv_detail_pager_service, "field 'tvDetailPagerService'");
    view = finder.findRequiredView(source, R.id.id_tab_line_iv, "field 'mTabLineView'");
    // Stored without castView because the field is a plain View, so any view type is accepted as
    // the indicator.
    target.mTabLineView = view;
    view = finder.findRequiredView(source, R.id.vp_detail_pager, "field 'mPageVp'");
    target.mPageVp = finder.castView(view, R.id.vp_detail_pager, "field 'mPageVp'");
  }

  @Override
  public void unbind(T target) {
    target.viewDetailHead = null;
    target.viewDetailFooter = null;
    target.tvDetailPagerBill = null;
    target.tvDetailPagerAnalyse = null;
    target.tvDetailPagerService = null;
    target.mTabLineView = null;
    target.mPageVp = null;
  }
}
