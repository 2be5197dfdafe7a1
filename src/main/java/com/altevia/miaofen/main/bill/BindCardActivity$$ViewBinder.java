/*
 * Looks up each view of the card-binding screen by id in the given source and stores it in the
 * matching field of a BindCardActivity. It then attaches click listeners to three of those views.
 * Every lookup is required, so a missing id or a view of the wrong type fails inside the finder,
 * and the quoted field description appears in the error. unbind later clears the same seven
 * fields.
 */
package com.altevia.miaofen.main.bill;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class BindCardActivity$$ViewBinder<T extends BindCardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Binds fields in a fixed order. The local view is reused, so each setOnClickListener call
     * must come straight after the lookup of the view it belongs to.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_bind_card, "field 'etBindCard'");
        target.etBindCard = finder.castView(view, R.id.et_bind_card, "field 'etBindCard'");
        view = finder.findRequiredView(source, R.id.cb_bind_agreement, "field 'cbBindAgreement'");
        target.cbBindAgreement = finder.castView(view, R.id.cb_bind_agreement, "field 'cbBindAgreement'");
        // The agreement text, bank name and submit views each get a DebouncingOnClickListener that
        // forwards to target.onClick. That single method then tells the three apart by view id,
        // and the debouncing guards against quick repeat clicks.
        view = finder.findRequiredView(source, R.id.tv_bind_agreement, "field 'tvBindAgreement' and method 'onClick'");
        target.tvBindAgreement = finder.castView(view, R.id.tv_bind_agreement, "field 'tvBindAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard'");
        target.tvBindCard = finder.castView(view, R.id.tv_bind_card, "field 'tvBindCard'");
        view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onClick'");
        target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_bind_submit, "field 'btnBindSubmit' and method 'onClick'");
        target.btnBindSubmit = finder.castView(view, R.id.btn_bind_submit, "field 'btnBindSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
        target.ivBank = finder.castView(view, R.id.iv_bank, "field 'ivBank'");
    }

    /**
     * Nulls every field that bind set, so the activity stops holding its views. The click
     * listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.etBindCard = null;
        target.cbBindAgreement = null;
        target.tvBindAgreement = null;
        target.tvBindCard = null;
        target.tvBankName = null;
        target.btnBindSubmit = null;
        target.ivBank = null;
    }
}
