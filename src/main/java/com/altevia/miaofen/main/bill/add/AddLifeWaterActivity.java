/*
 * Screen for adding a water utility bill, where the user fills area, name and account code and
 * ticks the agreement before authorizing. Each text change in the three inputs and each agreement
 * toggle recomputes whether the authorize button is enabled. initData tags the screen with the
 * water pay project id. Because the title and project come from protected hooks, subclasses can
 * override them.
 */
package com.altevia.miaofen.main.bill.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.Constants;
import com.altevia.miaofen.R;
import com.altevia.view.InputView;
import com.altevia.view.SelectView;
import com.altevia.view.TitleBuilder;

import java.util.Map;

public class AddLifeWaterActivity extends AbsBaseActivity implements TextWatcher, CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.select_area)         protected SelectView svArea;
    @Bind(R.id.select_name)         protected SelectView svName;
    @Bind(R.id.input_code)          protected InputView inputCode;
    @Bind(R.id.cb_miaofen_agreement)protected CheckBox cbAgreement;
    @Bind(R.id.btn_authorize)       protected Button btnAuthorize;

    /**
     * Pay project this screen targets, assigned in initData.
     */
    protected String payProjectId;

    @Override
    protected int layout() {
        return R.layout.bill_add_life_water_acitivity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this)
                .withBackGrayIcon()
                .setMiddleTitleText(getMiddleTitle());
    }

    /**
     * Shared add-bill prefix followed by the water label.
     */
    protected String getMiddleTitle() {
        return getString(R.string.add_bill_title_pre) + getString(R.string.add_bill_life_water);
    }

    @Override
    protected void initData() {
        payProjectId = Constants.PayProject.WATER;
    }

    @Override
    protected void dataBind() {
        // The activity is the listener for all four inputs, so any edit or toggle reaches
        // refreshButtonStatus.
        svArea.addTextChangedListener(this);
        svName.addTextChangedListener(this);
        inputCode.addTextChangedListener(this);
        cbAgreement.setOnCheckedChangeListener(this);
    }

    @Override
    protected boolean inputCheck() {
        return super.inputCheck();
    }


    protected void refreshButtonStatus() {
        // Enabled only when isTextViewHasNull is false for the area result, the name result and
        // the code input, and the agreement is checked. For example, if all three are filled but
        // the box is unchecked, the button stays disabled.
        btnAuthorize.setEnabled(!isTextViewHasNull(svArea.getResultView(), svName.getResultView(), inputCode.getInputView()) && cbAgreement.isChecked());
    }

    @OnClick(R.id.btn_authorize) protected void onAuthorizePressed() {
        if (inputCheck()) {
        }
    }

    protected void authorize(Map<String, Object> params) {
        // TODO 用户授权
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Runs once the text is final, so the button state reflects the new content.
        refreshButtonStatus();
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        refreshButtonStatus();
    }


}
