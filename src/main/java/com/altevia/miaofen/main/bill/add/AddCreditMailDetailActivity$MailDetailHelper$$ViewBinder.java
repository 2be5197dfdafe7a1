/*
 * Fills a detail row holder's three views from one row view: the icon image, the tv_title text
 * view stored as mail, and the tv_hint text view stored as lastTime. Because the field names
 * differ from the ids, each quoted text names the field for the missing-view error. Unbind clears
 * all three.
 */
package com.altevia.miaofen.main.bill.add;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class AddCreditMailDetailActivity$MailDetailHelper$$ViewBinder<T extends AddCreditMailDetailActivity.MailDetailHelper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mail'");
    target.mail = finder.castView(view, R.id.tv_title, "field 'mail'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'lastTime'");
    target.lastTime = finder.castView(view, R.id.tv_hint, "field 'lastTime'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.mail = null;
    target.lastTime = null;
  }
}
