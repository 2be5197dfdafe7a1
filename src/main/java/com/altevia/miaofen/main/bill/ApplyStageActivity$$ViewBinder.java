/*
 * Connects ApplyStageActivity's view fields to the views in its layout and routes clicks from six
 * of those views to the activity's single onClick handler. bind walks the fields in a fixed order.
 * For each field it looks up the view by id, casts it to the field's type, and attaches a
 * debouncing click listener to the views that accept clicks. unbind undoes bind by clearing every
 * field bind set, so the target keeps no references to the views.
 */
package com.altevia.miaofen.main.bill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

/**
 * T is bounded by ApplyStageActivity so each assignment can reach the activity's package-private
 * fields directly. The target parameter is final because the anonymous click listeners capture it.
 */
public class ApplyStageActivity$$ViewBinder<T extends ApplyStageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted text names the field
   * (and method) in that error. A layout missing any of these ids therefore fails here rather than
   * later through a null field. castView throws if the found view is not the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view just found,
    // before the variable moves on to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.title_statusBar, "field 'titleStatusBar'");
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
    view = finder.findRequiredView(source, R.id.tv_apply_money_count, "field 'tvApplyMoneyCount'");
    target.tvApplyMoneyCount = finder.castView(view, R.id.tv_apply_money_count, "field 'tvApplyMoneyCount'");
    view = finder.findRequiredView(source, R.id.rb_apply_stage_3, "field 'rbApplyStage3'");
    target.rbApplyStage3 = finder.castView(view, R.id.rb_apply_stage_3, "field 'rbApplyStage3'");
    view = finder.findRequiredView(source, R.id.rb_apply_stage_6, "field 'rbApplyStage6'");
    target.rbApplyStage6 = finder.castView(view, R.id.rb_apply_stage_6, "field 'rbApplyStage6'");
    view = finder.findRequiredView(source, R.id.rb_apply_stage_12, "field 'rbApplyStage12'");
    target.rbApplyStage12 = finder.castView(view, R.id.rb_apply_stage_12, "field 'rbApplyStage12'");
    view = finder.findRequiredView(source, R.id.rg_apply_stage, "field 'rgApplyStage'");
    target.rgApplyStage = finder.castView(view, R.id.rg_apply_stage, "field 'rgApplyStage'");
    view = finder.findRequiredView(source, R.id.tv_favorable, "field 'tvFavorable' and method 'onClick'");
    target.tvFavorable = finder.castView(view, R.id.tv_favorable, "field 'tvFavorable'");
    // Clicks on tv_favorable are forwarded to target.onClick. The debouncing wrapper drops further
    // clicks that arrive in quick succession after the first, so a fast double tap does not open
    // the offer dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_repayment, "field 'rlRepayment'");
    target.rlRepayment = finder.castView(view, R.id.rl_repayment, "field 'rlRepayment'");
    view = finder.findRequiredView(source, R.id.tv_charge, "field 'tvCharge'");
    target.tvCharge = finder.castView(view, R.id.tv_charge, "field 'tvCharge'");
    view = finder.findRequiredView(source, R.id.tv_charge_date, "field 'tvChargeDate'");
    target.tvChargeDate = finder.castView(view, R.id.tv_charge_date, "field 'tvChargeDate'");
    // The repayment-plan text uses the same forwarding. onClick tells all six sources apart only
    // by view id.
    view = finder.findRequiredView(source, R.id.tv_charge_plan, "field 'tvChargePlan' and method 'onClick'");
    target.tvChargePlan = finder.castView(view, R.id.tv_charge_plan, "field 'tvChargePlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receive_card_num, "field 'tvReceiveCardNum'");
    target.tvReceiveCardNum = finder.castView(view, R.id.tv_receive_card_num, "field 'tvReceiveCardNum'");
    // The bank-card row is always given a listener here. The activity decides whether clicks reach
    // it by toggling the row's clickable flag once the card state is known.
    view = finder.findRequiredView(source, R.id.rl_bank_card, "field 'rlBankCard' and method 'onClick'");
    target.rlBankCard = finder.castView(view, R.id.rl_bank_card, "field 'rlBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_apply, "field 'llApply'");
    target.llApply = finder.castView(view, R.id.ll_apply, "field 'llApply'");
    // The agreement checkbox gets this click listener in addition to the checked-change listener
    // the activity registers itself. A click toggles the box before onClick runs, so onClick sees
    // the new state.
    view = finder.findRequiredView(source, R.id.cb_apply_agreement, "field 'cbApplyAgreement' and method 'onClick'");
    target.cbApplyAgreement = finder.castView(view, R.id.cb_apply_agreement, "field 'cbApplyAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_apply_agreement, "field 'tvApplyAgreement' and method 'onClick'");
    target.tvApplyAgreement = finder.castView(view, R.id.tv_apply_agreement, "field 'tvApplyAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The submit button's clicks open the commit dialog. Its enabled state is managed separately
    // by the activity's checkbox listener.
    view = finder.findRequiredView(source, R.id.btn_apply_submit, "field 'btnApplySubmit' and method 'onClick'");
    target.btnApplySubmit = finder.castView(view, R.id.btn_apply_submit, "field 'btnApplySubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bankName, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bankName, "field 'tvBankName'");
  }

  /**
   * Nulls each of the 25 fields that bind assigned, so the activity no longer points at views
   * after unbinding. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleStatusBar = null;
    target.titleLeft = null;
    target.titleLeftTextview = null;
    target.titleMiddleTextview = null;
    target.titleRight = null;
    target.titleRightTextview = null;
    target.titleRlContainer = null;
    target.titleBar = null;
    target.tvApplyMoneyCount = null;
    target.rbApplyStage3 = null;
    target.rbApplyStage6 = null;
    target.rbApplyStage12 = null;
    target.rgApplyStage = null;
    target.tvFavorable = null;
    target.rlRepayment = null;
    target.tvCharge = null;
    target.tvChargeDate = null;
    target.tvChargePlan = null;
    target.tvReceiveCardNum = null;
    target.rlBankCard = null;
    target.llApply = null;
    target.cbApplyAgreement = null;
    target.tvApplyAgreement = null;
    target.btnApplySubmit = null;
    target.tvBankName = null;
  }
}
