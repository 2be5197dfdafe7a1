/*
 * Binds the agreement screen's web view into AgreementActivity's field when ButterKnife binds the
 * activity, and clears that field on unbind; binding throws if the layout has no view with that
 * id.
 */
package com.altevia.miaofen.main.login;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mfwv_contract, "field 'mfwvContract'");
        target.mfwvContract = finder.castView(view, R.id.mfwv_contract, "field 'mfwvContract'");
    }

    @Override
    public void unbind(T target) {
        target.mfwvContract = null;
    }
}
