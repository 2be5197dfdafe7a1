/*
 * Finds the contract web view and the submit button by id in the source and stores them in the
 * activity's fields. Both lookups are required.
 */
package com.altevia.miaofen.main.bill;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;
import com.altevia.view.MiaofenWebView;

public class StageContractActivity$$ViewBinder<T extends StageContractActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mfwv_contract, "field 'mfwvContract'");
        target.mfwvContract = finder.castView(view, R.id.mfwv_contract, "field 'mfwvContract'");
        view = finder.findRequiredView(source, R.id.btn_commot, "field 'btnCommot'");
        target.btnCommot = finder.castView(view, R.id.btn_commot, "field 'btnCommot'");
    }

    /**
     * Clears both fields that bind assigned.
     */
    @Override
    public void unbind(T target) {
        target.mfwvContract = null;
        target.btnCommot = null;
    }
}
