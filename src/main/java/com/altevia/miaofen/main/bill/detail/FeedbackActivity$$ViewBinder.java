/*
 * Connects FeedbackActivity's views to its fields and to its click handler through ButterKnife.
 * bind looks up each required view in the source and casts it into the matching target field.
 * Three views get a debouncing listener that forwards to target.onClick: the add-picture image,
 * the commit button and the protocol text. unbind nulls the four stored fields.
 */
package com.altevia.miaofen.main.bill.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only names the field in the error that ButterKnife raises when the id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.et_feed_dsrci, "field 'etFeedDsrci'");
    target.etFeedDsrci = finder.castView(view, R.id.et_feed_dsrci, "field 'etFeedDsrci'");
    view = finder.findRequiredView(source, R.id.iv_feed_addpic, "field 'ivFeedAddpic' and method 'onClick'");
    target.ivFeedAddpic = finder.castView(view, R.id.iv_feed_addpic, "field 'ivFeedAddpic'");
    // The debouncing listener drops taps that arrive before the previous click has been released,
    // so a double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recy_feed, "field 'recyFeed'");
    target.recyFeed = finder.castView(view, R.id.recy_feed, "field 'recyFeed'");
    view = finder.findRequiredView(source, R.id.btn_feed_commit, "field 'btnFeedCommit' and method 'onClick'");
    target.btnFeedCommit = finder.castView(view, R.id.btn_feed_commit, "field 'btnFeedCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The protocol text gets a click listener but is never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_feed_secret_protocol, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.etFeedDsrci = null;
    target.ivFeedAddpic = null;
    target.recyFeed = null;
    target.btnFeedCommit = null;
  }
}
