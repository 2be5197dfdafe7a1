/*
 * Form for adding a phone bill: phone number, password and an agreement checkbox. dataBind
 * registers the activity as a text watcher on both fields and as the checkbox listener. Each edit
 * or check change then re-evaluates whether the authorize button is enabled. Until the first such
 * event, the button keeps whatever enabled state the layout gives it. Clicks on the button reach
 * onAuthorizePressed through the view binder.
 */
package com.altevia.miaofen.main.bill.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.miaofen.R;
import com.altevia.view.InputView;
import com.altevia.view.TitleBuilder;

import java.util.Map;

public class AddLifePhoneActivity extends AbsBaseActivity implements TextWatcher, CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.input_phone)
    protected InputView inputPhone;

    @Bind(R.id.et_pwd)
    protected EditText etPwd;

    @Bind(R.id.cb_miaofen_agreement)
    protected CheckBox cbAgreement;

    @Bind(R.id.btn_authorize)
    protected Button btnAuthorize;

    @Override
    protected int layout() {
        return R.layout.bill_add_life_phone_acitivity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title comes from getMiddleTitle rather than a fixed string, so a subclass can change
        // it by overriding that method alone.
        new TitleBuilder(this).withBackGrayIcon().setMiddleTitleText(getMiddleTitle());
    }

    protected String getMiddleTitle() {
        return getString(R.string.add_bill_title_pre) + getString(R.string.add_bill_life_phone);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void dataBind() {
        // One watcher instance serves both fields, so an edit in either re-checks the button; only
        // afterTextChanged does work.
        inputPhone.addTextChangedListener(this);
        etPwd.addTextChangedListener(this);
        cbAgreement.setOnCheckedChangeListener(this);
    }

    @Override
    protected boolean inputCheck() {
        return super.inputCheck();
    }

    protected void refreshButtonStatus() {
        // The button is enabled only when isTextViewHasNull returns false for the phone input's
        // inner view and the password field, and the box is checked. For example, with a phone
        // entered, an empty password and the box checked, the button stays disabled.
        btnAuthorize.setEnabled(!isTextViewHasNull(inputPhone.getInputView(), etPwd) && cbAgreement.isChecked());
    }

    @OnClick(R.id.btn_authorize)
    protected void onAuthorizePressed() {
        if (inputCheck()) {
        }
    }

    protected void authorize(Map<String, Object> params) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        refreshButtonStatus();
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reports the check change to the GrowingIO agent before refreshing the button state.
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        refreshButtonStatus();
    }
}
