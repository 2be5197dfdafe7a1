/*
 * Finishes a registration by checking the code sent to the phone number. initData reads the
 * number, password and optional invite code from intent extras, and a watcher on the code field
 * enables the verify button only while that field has text. dataBind disables verify and starts an
 * AuthCodeCountDown of 60000 on the get-code button. Verify posts a register request with the
 * MD5-hashed password, and the reply leads to a success dialog that opens phone authentication, a
 * failure dialog that goes back to RegisterActivity, or a toast. The countdown is cancelled before
 * each restart and when the screen is destroyed.
 */
package com.altevia.miaofen.main.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.ResultBean;
import com.altevia.global.Constants;
import com.altevia.miaofen.R;
import com.altevia.utils.AuthCodeCountDown;
import com.altevia.utils.CommonUtils;
import com.altevia.utils.EncryptUtils;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.TooltipUtils;
import com.altevia.utils.net.RequestListener;
import com.altevia.view.TitleBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机动态验证码
 */
public class VerifyPhoneNumberActivity extends AbsBaseActivity {

    /**
     * These are the intent extra keys a caller uses to pass the password, the phone number and the
     * invite code.
     */
    public static final String PASSWORD = "password";
    public static final String PHONE_NUMBER = "phonenumber";
    public static final String CODE = "code";
    private String password;
    private String code;
    private String phoneNumber;
    @Bind(R.id.tv_phonenum)
    TextView tvPhonenum;
    @Bind(R.id.et_verification_code)
    EditText etVerificationCode;
    @Bind(R.id.btn_dynamic_getCode)
    Button btnDynamicGetCode;
    @Bind(R.id.btn_verify)
    Button btnVerify;

    @Override
    protected int layout() {
        return R.layout.login_register_verifyphonenum_activity;
    }

    @Override
    protected void initTitleBar() {
        new TitleBuilder(this,R.id.iconfont_titlebar).withBackIcon().isBackgroundTransparent();
    }

    /**
     * This is the running countdown. It is cancelled before a new one replaces it and again in
     * onDestroy.
     */
    private AuthCodeCountDown mAuthCodeDown;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra(PHONE_NUMBER);
        password = intent.getStringExtra(PASSWORD);
        code = intent.getStringExtra(CODE);

        // Concatenating with an empty string shows the text "null" rather than failing when the
        // phone extra is missing.
        tvPhonenum.setText("" + phoneNumber);
        //验证码输入监听
        etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-runs inputCheck just for its effect on the verify button; the
                // returned value is not used here.
                inputCheck();
            }
        });

    }

    @Override
    protected boolean inputCheck() {
        boolean isAllInputOK = true;
        if(!isTextViewHasNull(etVerificationCode)) {
            changeButtonState(true);
        }else {
            changeButtonState(false);
            isAllInputOK = false;
        }
        return isAllInputOK;
    }

    private void changeButtonState(boolean state) {
        // The background and the enabled state change together, so a disabled button also shows
        // the gray shape.
        btnVerify.setBackgroundResource(state ? R.drawable.shape_corner20_blue : R.drawable.shape_corner20_gray);
        btnVerify.setEnabled(state);
    }

    @Override
    protected void dataBind() {
        // Verify starts disabled because the code field starts empty and no text change has fired
        // yet.
        changeButtonState(false);
        btnDynamicGetCode.setTextColor(getResources().getColor(com.altevia.miaofen.R.color.bg_main));
        mAuthCodeDown = new AuthCodeCountDown(60000,btnDynamicGetCode,this,null,com.altevia.miaofen.R.drawable.selector_btn_common);
        mAuthCodeDown.start();
    }

    @OnClick({R.id.btn_dynamic_getCode, R.id.btn_verify})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_dynamic_getCode:
                //重新开始倒计时
                if(mAuthCodeDown != null) mAuthCodeDown.cancel();
                mAuthCodeDown = new AuthCodeCountDown(60000,btnDynamicGetCode,this,null,com.altevia.miaofen.R.drawable.selector_btn_common);
                mAuthCodeDown.start();

                // The countdown is restarted before this check, so the code is requested only if
                // the button is still enabled after the new countdown starts. The button is then
                // disabled by hand.
                if (btnDynamicGetCode.isEnabled()){
                    getVerificationCode();
                    btnDynamicGetCode.setEnabled(false);
                }
                break;
            case R.id.btn_verify:
                if(inputCheck())
                    processRegisterResult();
                break;
        }
    }

    private void getVerificationCode() {
        // The phone number is appended as a path segment, giving the service URL for
        // common/random/send, then /withdrawMsg/, then the number.
        String url = HttpUtil.getServiceUrl(this, "common/random/send") + "/withdrawMsg/" + phoneNumber;
        // The progress bar is turned off for this request and turned back on in both callbacks, so
        // the shared httpUtil shows it again for later requests.
        httpUtil.setIsOpenProgressbar(false);
        httpUtil.doGetByJson(url, new RequestListener() {

            @Override
            public void onSuccess(String result) {
                ResultBean operationEntity = JsonUtils.json2Object(result, ResultBean.class);
                TooltipUtils.showToastS(VerifyPhoneNumberActivity.this, operationEntity.getDisplayInfo());
                httpUtil.setIsOpenProgressbar(true);
            }

            @Override
            public void onError(String printMe) {
                TooltipUtils.showToastS(VerifyPhoneNumberActivity.this, printMe);
                httpUtil.setIsOpenProgressbar(true);
            }
        });
    }

    private void processRegisterResult() {
        Map<String,Object> params = new HashMap<>();
        params.put("mobileNo", phoneNumber);
        // Only the MD5 hash of the password from the intent is sent.
        params.put("password",  EncryptUtils.md5(password));
        // The invite code is optional: a null or empty code leaves the inviteCode key out of the
        // request.
        if(!TextUtils.isEmpty(code)) {
            params.put("inviteCode",code);
        }
        params.put("verifyCode", etVerificationCode.getText().toString());
        params.put("operationKind","2");
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(this,"user/register"), params, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                CommonUtils.LOG_D(getClass(),result);
                ResultBean resultBean = JsonUtils.json2Object(result,ResultBean.class);
                // An unreadable reply does nothing. Otherwise a success, a refusal marked for
                // dialog display, and any other refusal each get their own feedback.
                if(resultBean != null) {
                    if(resultBean.isOperationResult()) {
                        displaySuccessDialog();
                    }else if(Constants.DisplayLevel.DAILOG.equals(resultBean.getDisplayLevel())) {
                        displayFailDialog();
                    }else {
                        TooltipUtils.showToastS(VerifyPhoneNumberActivity.this,resultBean.getDisplayInfo());
                    }
                }
            }

            @Override
            public void onError(String printMe) {
                TooltipUtils.showToastS(VerifyPhoneNumberActivity.this,printMe);
            }
        });
    }

    /**
     * 注册失败时提示，并跳转到注册界面
     */
    private void displayFailDialog() {

        TooltipUtils.showDialog(this, "", getResources().getString(R.string.str_register_outdata),
                new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);

                        Intent intent = new Intent();
                        // The number goes under the key "phone", not the PHONE_NUMBER key this
                        // screen reads.
                        intent.putExtra("phone",phoneNumber);
                        intent.setClass(VerifyPhoneNumberActivity.this,RegisterActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen, so pressing back on the register screen
                        // does not return here.
                        finish();
                    }
                }, null, "确定", "取消");
    }

    /**
     * 提示注册成功，并跳转到手机认证界面
     */

    private void displaySuccessDialog() {

        TooltipUtils.showDialog(this, "", getResources().getString(R.string.str_register_sucess),
                new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);

                        Intent intent = new Intent();
                        // The key here is the literal phonenumber, the same text as PHONE_NUMBER.
                        intent.putExtra("phonenumber",phoneNumber);
                        intent.setClass(VerifyPhoneNumberActivity.this,PhoneAuthenticationActivity.class);
                        startActivity(intent);
                        // Finishing after the start keeps this verification screen out of the back
                        // stack.
                        finish();
                    }
                }, null, "确定", "取消");
    }

    @Override
    protected void onDestroy() {
        // The countdown ends with the screen.
        if(mAuthCodeDown != null) mAuthCodeDown.cancel();
        super.onDestroy();
    }

}
