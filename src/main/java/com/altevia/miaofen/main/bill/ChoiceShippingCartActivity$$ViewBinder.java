/*
 * Looks up the cart list, the selected-count text and the commit button of a
 * ChoiceShippingCartActivity by id and stores them in its fields. Only the button gets a listener,
 * which sends debounced clicks to onClick. unbind nulls all three fields so the activity no longer
 * holds its views.
 */
package com.altevia.miaofen.main.bill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class ChoiceShippingCartActivity$$ViewBinder<T extends ChoiceShippingCartActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_choice_cart, "field 'rvChoiceCart'");
        target.rvChoiceCart = finder.castView(view, R.id.rv_choice_cart, "field 'rvChoiceCart'");
        view = finder.findRequiredView(source, R.id.tv_choice_num, "field 'tvChoiceNum'");
        target.tvChoiceNum = finder.castView(view, R.id.tv_choice_num, "field 'tvChoiceNum'");
        // The description names both the field and the click method, for the message thrown if
        // this id is missing.
        view = finder.findRequiredView(source, R.id.btn_choice_commit, "field 'btnChoiceCommit' and method 'onClick'");
        target.btnChoiceCommit = finder.castView(view, R.id.btn_choice_commit, "field 'btnChoiceCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rvChoiceCart = null;
        target.tvChoiceNum = null;
        target.btnChoiceCommit = null;
    }
}
