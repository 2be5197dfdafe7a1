/*
 * Finds the required payment-history list view by id in the source and assigns it to the
 * activity's field. unbind nulls it again.
 */
package com.altevia.miaofen.main.bill;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;

public class PaymentHistoryActivity$$ViewBinder<T extends PaymentHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_payment_history, "field 'lvPaymentHistory'");
        target.lvPaymentHistory = finder.castView(view, R.id.lv_payment_history, "field 'lvPaymentHistory'");
    }

    @Override
    public void unbind(T target) {
        target.lvPaymentHistory = null;
    }
}
