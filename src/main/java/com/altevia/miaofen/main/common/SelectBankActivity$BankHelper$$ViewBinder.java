/*
 * Fills a BankHelper's icon and title from the bill_icon and bill_title views inside the given
 * source, requiring both and casting each to its field type. unbind sets both back to null.
 * ButterKnife.bind in BankHelper's constructor reaches this class.
 */
package com.altevia.miaofen.main.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class SelectBankActivity$BankHelper$$ViewBinder<T extends com.altevia.miaofen.main.common.SelectBankActivity.BankHelper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bill_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.bill_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.bill_title, "field 'title'");
    target.title = finder.castView(view, R.id.bill_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
  }
}
