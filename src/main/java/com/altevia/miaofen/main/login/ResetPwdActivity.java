/*
 * Lets a user set a new password using a phone number, a verification code and the new password.
 * All three fields report edits to the activity, which enables the confirm button only while none
 * of them is empty. A tap runs inputCheck and, if it passes, posts the number, the code and the
 * MD5 hash of the password to the user/setPwd service. The reply goes to resetPwdRequestListener,
 * which shows a dialog whose button goes back on success, or a toast otherwise.
 */
package com.altevia.miaofen.main.login;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.ResultBean;
import com.altevia.miaofen.R;
import com.altevia.utils.CommonUtils;
import com.altevia.utils.EncryptUtils;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.TooltipUtils;
import com.altevia.utils.VerifyUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.RequestListener;
import com.altevia.view.TitleBuilder;

import java.util.Map;

public class ResetPwdActivity extends AbsBaseActivity implements TextWatcher {

    @Bind(R.id.et_phone)
    protected EditText etPhone;

    @Bind(R.id.et_verification_code)
    protected EditText etVerifyCode;

    @Bind(R.id.et_pwd)
    protected EditText etNewPwd;

    @Bind(R.id.btn_sure)
    protected Button btnSure;

    @Override
    protected int layout() {
        return R.layout.login_reset_pwd_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this,R.id.iconfont_titlebar).withBackIcon().isBackgroundTransparent();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void dataBind() {

        // The activity itself is the watcher for all three fields, so any edit in any of them
        // lands in afterTextChanged.
        etPhone.addTextChangedListener(this);
        etVerifyCode.addTextChangedListener(this);
        etNewPwd.addTextChangedListener(this);

    }

    @Override
    protected boolean inputCheck(){
        // The base check runs first, and the format checks run only if it passes. They go in the
        // order phone, code, password, and the first failure sets the message, so one toast names
        // one problem even when several fields are wrong.
        boolean isAllInputOK = super.inputCheck();

        if (isAllInputOK) {

            String msg = null;

            if (!VerifyUtils.isValidMobileNo(etPhone.getText().toString())) {
                msg = getString(R.string.str_invalid_phone);
            } else if (!VerifyUtils.isVerifyCode(etVerifyCode.getText().toString())) {
                msg = getString(R.string.str_invalid_verify_code);
            } else if (!VerifyUtils.isValidPwd(etNewPwd.getText().toString())){
                msg = getString(R.string.str_invalid_password);
            }

            if (!TextUtils.isEmpty(msg)){
                TooltipUtils.showToastS(this,msg);
                isAllInputOK = false;
            }else{
                isAllInputOK = true;
            }
        }

        return isAllInputOK;
    }

    @OnClick({R.id.btn_sure})
    @Instrumented
    protected void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_sure:
                if(inputCheck()){
                    // The base request map comes from HttpUtil, and the three keys below are added
                    // to it.
                    Map<String,Object> params = HttpUtil.createParams(true);
                    params.put("mobileNo",etPhone.getText().toString());
                    params.put("verifyCode",etVerifyCode.getText().toString());
                    // The password is sent as its MD5 hash rather than as typed.
                    params.put("newPassword", EncryptUtils.md5(etNewPwd.getText().toString()));
                    httpUtil.doPostByJson(HttpUtil.getServiceUrl(this,"user/setPwd"),params,resetPwdRequestListener);
                }
                break;
            default:
                CommonUtils.LOG_D(getClass(),v);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit in any field, so the button is enabled only while all three
        // have text. For example, clearing the code field disables it again.
        btnSure.setEnabled(!isTextViewHasNull(etPhone,etVerifyCode,etNewPwd));
    }

    /**
     * The activity is passed to AbsRequestListener, whose context field is used for the failure
     * toast below.
     */
    private RequestListener resetPwdRequestListener = new AbsRequestListener(this) {

        @Override
        public void onSuccess(String result) {
            final ResultBean info = JsonUtils.json2Object(result, ResultBean.class);
            // A reply that can't be read changes nothing.
            if (info == null) {
                return;
            }
            // On success, the server's display text is shown in a dialog titled with the common
            // tips title, with one confirm button.
            if (info.isOperationResult()) {

                TooltipUtils.showDialog(ResetPwdActivity.this.mActivity,
                        ResetPwdActivity.this.mActivity.getResources().getString(R.string.common_tips_title),
                        info.getDisplayInfo(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // Once the reset is confirmed, going back leaves this screen for
                                // the one that opened it.
                                ResetPwdActivity.this.onBackPressed();
                            }
                        }, null, ResetPwdActivity.this.mActivity.getResources().getString(R.string.common_sure), null);
            }else{
                // A refused reset shows the reply as a short toast and leaves the screen open for
                // another try.
                TooltipUtils.showToastS(context,info);
            }
        }

    };

}
