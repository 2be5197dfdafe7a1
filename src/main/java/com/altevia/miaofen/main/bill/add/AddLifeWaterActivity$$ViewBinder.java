/*
 * Connects AddLifeWaterActivity's view fields to the inflated layout and wires the authorize
 * button. bind looks up each id, casts the view to the field's type and stores it on the target.
 * unbind clears the same five fields so the activity no longer holds the views.
 */
package com.altevia.miaofen.main.bill.add;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class AddLifeWaterActivity$$ViewBinder<T extends AddLifeWaterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, with the quoted description in the
        // message, so a layout without any of these views fails at bind time.
        view = finder.findRequiredView(source, R.id.select_area, "field 'svArea'");
        target.svArea = finder.castView(view, R.id.select_area, "field 'svArea'");
        view = finder.findRequiredView(source, R.id.select_name, "field 'svName'");
        target.svName = finder.castView(view, R.id.select_name, "field 'svName'");
        view = finder.findRequiredView(source, R.id.input_code, "field 'inputCode'");
        target.inputCode = finder.castView(view, R.id.input_code, "field 'inputCode'");
        view = finder.findRequiredView(source, R.id.cb_miaofen_agreement, "field 'cbAgreement'");
        target.cbAgreement = finder.castView(view, R.id.cb_miaofen_agreement, "field 'cbAgreement'");
        view = finder.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'onAuthorizePressed'");
        target.btnAuthorize = finder.castView(view, R.id.btn_authorize, "field 'btnAuthorize'");
        // The debouncing listener drops further clicks until it re-enables itself on a later
        // main-thread post, so a rapid double tap calls onAuthorizePressed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAuthorizePressed();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling each field releases the activity's references to the view tree.
        target.svArea = null;
        target.svName = null;
        target.inputCode = null;
        target.cbAgreement = null;
        target.btnAuthorize = null;
    }
}
