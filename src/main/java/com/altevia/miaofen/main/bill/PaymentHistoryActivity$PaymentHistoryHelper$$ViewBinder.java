/*
 * Fills the four row views of a payment-history item holder from the inflated row. Each id is
 * required and is cast to its field's type, so the first field is a DateTimeView and the rest are
 * TextViews.
 */
package com.altevia.miaofen.main.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.miaofen.R;
import com.altevia.view.DateTimeView;

public class PaymentHistoryActivity$PaymentHistoryHelper$$ViewBinder<T extends PaymentHistoryActivity.PaymentHistoryHelper> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.date_time, "field 'dateTime'");
        target.dateTime = finder.castView(view, R.id.date_time, "field 'dateTime'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'money'");
        target.money = finder.castView(view, R.id.tv_money, "field 'money'");
        view = finder.findRequiredView(source, R.id.tv_pay_date, "field 'payDate'");
        target.payDate = finder.castView(view, R.id.tv_pay_date, "field 'payDate'");
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'payTime'");
        target.payTime = finder.castView(view, R.id.tv_pay_time, "field 'payTime'");
    }

    /**
     * Clears all four row fields that bind assigned.
     */
    @Override
    public void unbind(T target) {
        target.dateTime = null;
        target.money = null;
        target.payDate = null;
        target.payTime = null;
    }
}
