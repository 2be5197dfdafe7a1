/*
 * Connects MineFragment to its inflated view tree. bind looks up each of the 24 views by resource
 * id in source, casts it to the field's declared type and stores it on the fragment, and unbind
 * sets the same 24 fields back to null. Eight row layouts also get a click listener that forwards
 * to the fragment's single onClick, which tells the rows apart by view id. bind must run before
 * the fragment touches any of these fields, and after unbind they are null again.
 */
package com.altevia.miaofen.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

/**
 * The bound T lets the binder write the fragment's fields directly from the same package, so those
 * fields cannot be private.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each setOnClickListener attaches to whatever view
    // it holds at that moment, so a row's lookup must come right before its listener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'");
    target.tvUserNickname = finder.castView(view, R.id.tv_user_nickname, "field 'tvUserNickname'");
    view = finder.findRequiredView(source, R.id.tv_user_charge_date, "field 'tvUserChargeDate'");
    target.tvUserChargeDate = finder.castView(view, R.id.tv_user_charge_date, "field 'tvUserChargeDate'");
    view = finder.findRequiredView(source, R.id.tv_increase_limit, "field 'tvIncreaseLimit'");
    target.tvIncreaseLimit = finder.castView(view, R.id.tv_increase_limit, "field 'tvIncreaseLimit'");
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment'");
    target.tvPayment = finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
    // The status views are stored without castView because their fields are declared as plain
    // View.
    view = finder.findRequiredView(source, R.id.status_fqjl, "field 'statusFqjl'");
    target.statusFqjl = view;
    view = finder.findRequiredView(source, R.id.tv_fqjl, "field 'tvFqjl'");
    target.tvFqjl = finder.castView(view, R.id.tv_fqjl, "field 'tvFqjl'");
    // The description names both the field and onClick because this row is stored and also wired
    // for clicks.
    view = finder.findRequiredView(source, R.id.rl_fqjl, "field 'rlFqjl' and method 'onClick'");
    target.rlFqjl = finder.castView(view, R.id.rl_fqjl, "field 'rlFqjl'");
    // The debouncing listener drops a second click that arrives before the main thread resets it,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed on unchanged, so onClick switches on its id to pick the
          // action; the eight listeners differ only in the view they sit on.
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.status_qxjl, "field 'statusQxjl'");
    target.statusQxjl = view;
    view = finder.findRequiredView(source, R.id.tv_qxjl, "field 'tvQxjl'");
    target.tvQxjl = finder.castView(view, R.id.tv_qxjl, "field 'tvQxjl'");
    view = finder.findRequiredView(source, R.id.rl_qxjl, "field 'rlQxjl' and method 'onClick'");
    target.rlQxjl = finder.castView(view, R.id.rl_qxjl, "field 'rlQxjl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.status_wdzd, "field 'statusWdzd'");
    target.statusWdzd = view;
    view = finder.findRequiredView(source, R.id.tv_wdzd, "field 'tvWdzd'");
    target.tvWdzd = finder.castView(view, R.id.tv_wdzd, "field 'tvWdzd'");
    view = finder.findRequiredView(source, R.id.rl_wdzd, "field 'rlWdzd' and method 'onClick'");
    target.rlWdzd = finder.castView(view, R.id.rl_wdzd, "field 'rlWdzd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // rlTucao, rlFaq and rlAbout are click-only rows with no status view or text bound beside
    // them.
    view = finder.findRequiredView(source, R.id.rl_tucao, "field 'rlTucao' and method 'onClick'");
    target.rlTucao = finder.castView(view, R.id.rl_tucao, "field 'rlTucao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_faq, "field 'rlFaq' and method 'onClick'");
    target.rlFaq = finder.castView(view, R.id.rl_faq, "field 'rlFaq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onClick'");
    target.rlAbout = finder.castView(view, R.id.rl_about, "field 'rlAbout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_increase_limit, "field 'rlIncreaseLimit' and method 'onClick'");
    target.rlIncreaseLimit = finder.castView(view, R.id.rl_increase_limit, "field 'rlIncreaseLimit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_payment, "field 'rlPayment' and method 'onClick'");
    target.rlPayment = finder.castView(view, R.id.rl_payment, "field 'rlPayment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // The remaining text views are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.tv_charge_state, "field 'tvChargeState'");
    target.tvChargeState = finder.castView(view, R.id.tv_charge_state, "field 'tvChargeState'");
    view = finder.findRequiredView(source, R.id.tv_charge_amount_remain, "field 'tvChargeAmountRemain'");
    target.tvChargeAmountRemain = finder.castView(view, R.id.tv_charge_amount_remain, "field 'tvChargeAmountRemain'");
    view = finder.findRequiredView(source, R.id.tv_increase_limit_id, "field 'tvIncreaseLimitId'");
    target.tvIncreaseLimitId = finder.castView(view, R.id.tv_increase_limit_id, "field 'tvIncreaseLimitId'");
    view = finder.findRequiredView(source, R.id.tv_payment_id, "field 'tvPaymentId'");
    target.tvPaymentId = finder.castView(view, R.id.tv_payment_id, "field 'tvPaymentId'");
    view = finder.findRequiredView(source, R.id.tv_credit_status, "field 'tvCreditStatus'");
    target.tvCreditStatus = finder.castView(view, R.id.tv_credit_status, "field 'tvCreditStatus'");
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views, and each still
   * holds the captured target.
   */
  @Override
  public void unbind(T target) {
    target.ivHead = null;
    target.tvUserNickname = null;
    target.tvUserChargeDate = null;
    target.tvIncreaseLimit = null;
    target.tvPayment = null;
    target.statusFqjl = null;
    target.tvFqjl = null;
    target.rlFqjl = null;
    target.statusQxjl = null;
    target.tvQxjl = null;
    target.rlQxjl = null;
    target.statusWdzd = null;
    target.tvWdzd = null;
    target.rlWdzd = null;
    target.rlTucao = null;
    target.rlFaq = null;
    target.rlAbout = null;
    target.rlIncreaseLimit = null;
    target.rlPayment = null;
    target.tvChargeState = null;
    target.tvChargeAmountRemain = null;
    target.tvIncreaseLimitId = null;
    target.tvPaymentId = null;
    target.tvCreditStatus = null;
  }
}
