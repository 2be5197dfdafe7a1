/*
 * Wires AuthenticationTimeActivity's complete button, its three progress rings and its two gray
 * dot rows to their layout views when ButterKnife binds the activity, and clears all six fields on
 * unbind. Each findRequiredView call throws if the layout lacks that id, and names the missing
 * field in the message.
 */
package com.altevia.miaofen.main.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.miaofen.R;

public class AuthenticationTimeActivity$$ViewBinder<T extends AuthenticationTimeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same looked-up view fills the field and gets the click listener, so the button and
        // its click handler always refer to one view.
        view = finder.findRequiredView(source, R.id.authentication_btn_complete, "field 'authenticationBtnComplete' and method 'onClick'");
        target.authenticationBtnComplete = finder.castView(view, R.id.authentication_btn_complete, "field 'authenticationBtnComplete'");
        // The debouncing listener drops a click that comes too soon after another, so a double tap
        // opens the login screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.first_roundBar, "field 'firstRoundBar'");
        target.firstRoundBar = finder.castView(view, R.id.first_roundBar, "field 'firstRoundBar'");
        view = finder.findRequiredView(source, R.id.second_roundBar, "field 'secondRoundBar'");
        target.secondRoundBar = finder.castView(view, R.id.second_roundBar, "field 'secondRoundBar'");
        view = finder.findRequiredView(source, R.id.third_roundBar, "field 'thirdRoundBar'");
        target.thirdRoundBar = finder.castView(view, R.id.third_roundBar, "field 'thirdRoundBar'");
        view = finder.findRequiredView(source, R.id.ll_dot_gray1, "field 'llDotGray1'");
        target.llDotGray1 = finder.castView(view, R.id.ll_dot_gray1, "field 'llDotGray1'");
        view = finder.findRequiredView(source, R.id.ll_dot_gray2, "field 'llDotGray2'");
        target.llDotGray2 = finder.castView(view, R.id.ll_dot_gray2, "field 'llDotGray2'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the activity drop its views, so none of these fields may
        // be used after unbind.
        target.authenticationBtnComplete = null;
        target.firstRoundBar = null;
        target.secondRoundBar = null;
        target.thirdRoundBar = null;
        target.llDotGray1 = null;
        target.llDotGray2 = null;
    }
}
