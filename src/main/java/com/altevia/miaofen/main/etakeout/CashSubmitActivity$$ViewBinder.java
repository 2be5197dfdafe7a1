/*
 * Connects CashSubmitActivity to its layout. bind finds each required view by id in the source,
 * casts it to the type of the matching activity field and stores it there. For six of the views it
 * also attaches a click listener that forwards to the activity's single onClick. unbind clears the
 * same fourteen fields afterwards, so bind must already have run on a source that contains every
 * id.
 */
package com.altevia.miaofen.main.etakeout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

/**
 * T is bounded by CashSubmitActivity so that the binder can write that activity's view fields and
 * call its onClick directly.
 */
public class CashSubmitActivity$$ViewBinder<T extends CashSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each pair of lines finds a view, then casts it and
    // assigns it to the field named in the quoted text.
    View view;
    // findRequiredView fails with an error that quotes the given description when the id is
    // missing from the source, so a layout without any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.tv_loan_money, "field 'tvLoanMoney'");
    target.tvLoanMoney = finder.castView(view, R.id.tv_loan_money, "field 'tvLoanMoney'");
    view = finder.findRequiredView(source, R.id.rl_repayment_period, "field 'rlRepaymentPeriod' and method 'onClick'");
    target.rlRepaymentPeriod = finder.castView(view, R.id.rl_repayment_period, "field 'rlRepaymentPeriod'");
    // DebouncingOnClickListener ignores further clicks until its reset is posted back to the main
    // thread, so a fast double tap on the period row reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bank_card, "field 'rlBankCard' and method 'onClick'");
    target.rlBankCard = finder.castView(view, R.id.rl_bank_card, "field 'rlBankCard'");
    // The forwarding is the same as for the period row; onClick tells the six views apart only by
    // getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_charge, "field 'tvCharge'");
    target.tvCharge = finder.castView(view, R.id.tv_charge, "field 'tvCharge'");
    view = finder.findRequiredView(source, R.id.tv_charge_period, "field 'tvChargePeriod'");
    target.tvChargePeriod = finder.castView(view, R.id.tv_charge_period, "field 'tvChargePeriod'");
    view = finder.findRequiredView(source, R.id.tv_charge_date, "field 'tvChargeDate'");
    target.tvChargeDate = finder.castView(view, R.id.tv_charge_date, "field 'tvChargeDate'");
    view = finder.findRequiredView(source, R.id.tv_charge_plan, "field 'tvChargePlan' and method 'onClick'");
    target.tvChargePlan = finder.castView(view, R.id.tv_charge_plan, "field 'tvChargePlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets this click listener here and also a checked-change listener in the
    // activity, so a click toggles it first and then runs onClick.
    view = finder.findRequiredView(source, R.id.cb_miaofen_agreement, "field 'cbMiaofenAgreement' and method 'onClick'");
    target.cbMiaofenAgreement = finder.castView(view, R.id.cb_miaofen_agreement, "field 'cbMiaofenAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_miaofen_agreement, "field 'tvMiaofenAgreement' and method 'onClick'");
    target.tvMiaofenAgreement = finder.castView(view, R.id.tv_miaofen_agreement, "field 'tvMiaofenAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cash_submit, "field 'btnCashSubmit' and method 'onClick'");
    target.btnCashSubmit = finder.castView(view, R.id.btn_cash_submit, "field 'btnCashSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views get no listener; the activity only writes text, icons and visibility to
    // them.
    view = finder.findRequiredView(source, R.id.tv_repayment_period, "field 'tvRepaymentPeriod'");
    target.tvRepaymentPeriod = finder.castView(view, R.id.tv_repayment_period, "field 'tvRepaymentPeriod'");
    view = finder.findRequiredView(source, R.id.tv_receive_card_num, "field 'tvReceiveCardNum'");
    target.tvReceiveCardNum = finder.castView(view, R.id.tv_receive_card_num, "field 'tvReceiveCardNum'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.iv_bank_icon, "field 'ivBankIcon'");
    target.ivBankIcon = finder.castView(view, R.id.iv_bank_icon, "field 'ivBankIcon'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views
    // themselves.
    target.tvLoanMoney = null;
    target.rlRepaymentPeriod = null;
    target.rlBankCard = null;
    target.tvCharge = null;
    target.tvChargePeriod = null;
    target.tvChargeDate = null;
    target.tvChargePlan = null;
    target.cbMiaofenAgreement = null;
    target.tvMiaofenAgreement = null;
    target.btnCashSubmit = null;
    target.tvRepaymentPeriod = null;
    target.tvReceiveCardNum = null;
    target.tvBankName = null;
    target.ivBankIcon = null;
  }
}
