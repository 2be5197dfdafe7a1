/*
 * Binds a BillTypeHelper's icon and title to the bill_icon and bill_title views of one list row,
 * failing at bind time if either view is missing. unbind clears both references.
 */
package com.altevia.miaofen.main.bill.add.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class BillTypeAdapter$BillTypeHelper$$ViewBinder<T extends BillTypeAdapter.BillTypeHelper>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bill_icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.bill_icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.bill_title, "field 'title'");
        target.title = finder.castView(view, R.id.bill_title, "field 'title'");

    }

    @Override
    public void unbind(T target) {
        target.icon = null;
        target.title = null;
    }
}
