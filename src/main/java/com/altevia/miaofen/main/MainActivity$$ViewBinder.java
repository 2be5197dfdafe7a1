/*
 * Connects MainActivity to its inflated layout. bind looks up each view by id, casts it into the
 * activity's matching field, and gives each of the four tab containers a debouncing click listener
 * that forwards to the activity's single onClick. unbind clears only the eight view fields; the
 * click listeners stay attached to their views. Every lookup is required, so bind must run after
 * the layout exists.
 */
package com.altevia.miaofen.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends com.altevia.miaofen.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source and puts the field name in the
    // message, so a layout without one of these ids fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.main_picHome, "field 'mainPicHome'");
    target.mainPicHome = finder.castView(view, R.id.main_picHome, "field 'mainPicHome'");
    view = finder.findRequiredView(source, R.id.main_textHome, "field 'mainTextHome'");
    target.mainTextHome = finder.castView(view, R.id.main_textHome, "field 'mainTextHome'");
    view = finder.findRequiredView(source, R.id.main_picETakeOut, "field 'mainPicETakeOut'");
    target.mainPicETakeOut = finder.castView(view, R.id.main_picETakeOut, "field 'mainPicETakeOut'");
    view = finder.findRequiredView(source, R.id.main_textETakeOut, "field 'mainTextETakeOut'");
    target.mainTextETakeOut = finder.castView(view, R.id.main_textETakeOut, "field 'mainTextETakeOut'");
    view = finder.findRequiredView(source, R.id.main_picBill, "field 'mainPicBill'");
    target.mainPicBill = finder.castView(view, R.id.main_picBill, "field 'mainPicBill'");
    view = finder.findRequiredView(source, R.id.main_textBill, "field 'mainTextBill'");
    target.mainTextBill = finder.castView(view, R.id.main_textBill, "field 'mainTextBill'");
    view = finder.findRequiredView(source, R.id.main_picMine, "field 'mainPicMine'");
    target.mainPicMine = finder.castView(view, R.id.main_picMine, "field 'mainPicMine'");
    view = finder.findRequiredView(source, R.id.main_textMine, "field 'mainTextMine'");
    target.mainTextMine = finder.castView(view, R.id.main_textMine, "field 'mainTextMine'");
    view = finder.findRequiredView(source, R.id.main_tabHome, "method 'onClick'");
    // The debouncing listener ignores a click that follows too closely on a previous one, so a
    // quick double tap on a tab reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tabETakeOut, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tabMine, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view
      ) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.main_tabBill, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view
      ) {
        target.onClick(view);
      }
    });
  }

  /**
   * Tab containers were never stored in fields, so only these eight image and text references need
   * clearing.
   */
  @Override public void unbind(T target) {
    target.mainPicHome = null;
    target.mainTextHome = null;
    target.mainPicETakeOut = null;
    target.mainTextETakeOut = null;
    target.mainPicBill = null;
    target.mainTextBill = null;
    target.mainPicMine = null;
    target.mainTextMine = null;
  }
}
