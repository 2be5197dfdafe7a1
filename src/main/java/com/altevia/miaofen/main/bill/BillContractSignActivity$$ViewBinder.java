/*
 * Looks up the order text and sign button of a BillContractSignActivity by id and stores them in
 * its fields. Button clicks reach onClick through a debouncing listener that drops rapid repeats;
 * unbind clears both fields.
 */
package com.altevia.miaofen.main.bill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class BillContractSignActivity$$ViewBinder<T extends BillContractSignActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id; the string names the field in that
        // message.
        view = finder.findRequiredView(source, R.id.tv_sign_order, "field 'tvSignOrder'");
        target.tvSignOrder = finder.castView(view, R.id.tv_sign_order, "field 'tvSignOrder'");
        view = finder.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onClick'");
        target.btnSign = finder.castView(view, R.id.btn_sign, "field 'btnSign'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvSignOrder = null;
        target.btnSign = null;
    }
}
