/*
 * Registration form that collects a phone number, a password and an optional invite code. Each
 * edit to the phone or password re-runs inputCheck, which enables the next-step button only when
 * neither field is empty. Pressing the button checks both formats, posts the registration to
 * user/register, and on an accepted reply requests a verification code from common/random/send.
 * When that request succeeds, the three entered values are passed to VerifyPhoneNumberActivity. A
 * rejected or dialog-level reply instead offers to open LoginActivity with the number filled in.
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
import com.altevia.miaofen.main.common.ShowWithWebViewActivity;
import com.altevia.utils.CommonUtils;
import com.altevia.utils.EncryptUtils;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.TooltipUtils;
import com.altevia.utils.VerifyUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.RequestListener;
import com.altevia.view.PasswordView;
import com.altevia.view.TitleBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面
 */
public class RegisterActivity extends AbsBaseActivity implements TextWatcher {


    @Bind(R.id.register_et_phone)
    EditText registerEtPhone;
    @Bind(R.id.register_et_password)
    PasswordView registerEdtPassword;
    @Bind(R.id.register_et_invitecode)
    EditText registerEtInvitecode;
    @Bind(R.id.btn_next_step)
    Button btnNextStep;
    @Bind(R.id.tv_credit_protocol)
    TextView tvCreditProtocol;


    @Override
    protected int layout() {
        return R.layout.login_register_activity;
    }

    @Override
    protected void initData() {
        // The button starts disabled and stays that way until a text change runs inputCheck.
        changeButtonState(false);
    }

    @Override
    protected void dataBind() {
        // The activity itself is the watcher for both fields, so afterTextChanged fires for edits
        // in either one. The invite code is not watched.
        registerEdtPassword.addTextChangedListener(this);
        registerEtPhone.addTextChangedListener(this);

    }



    @Override
    protected void initTitleBar() {
        new TitleBuilder(this, R.id.iconfont_titlebar)
                .withBackIcon()
                .isBackgroundTransparent();

    }

    @OnClick({R.id.btn_next_step, R.id.tv_credit_protocol})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                // The checks run left to right and stop at the first failure. With an empty field
                // no toast appears, and at most one format toast is shown per click.
                if (inputCheck() && checkPwd() && checkPhoneNumber()) {
                    processRegisterResult();
                }
                break;
            case R.id.tv_credit_protocol:
                // The protocol text opens ShowWithWebViewActivity with a fixed address passed in
                // the string_url extra.
                Intent intent = new Intent();
                String url = "http://www.baidu.com";
                intent.putExtra("string_url", url);
                intent.setClass(this, ShowWithWebViewActivity.class);
                startActivity(intent);
                break;

        }

    }

    /**
     * 负责校验输入状态，根据校验结果，控制按钮的点击。
     *
     * @return true:校验成功;false:校验失败
     */
    @Override
    protected boolean inputCheck() {
        boolean flag = true;
        // Only emptiness is tested here, and the invite code is optional. The password and number
        // formats are checked separately on click.
        if (isTextViewHasNull(registerEdtPassword, registerEtPhone)) {
            changeButtonState(false);
            flag = false;
        } else {
            changeButtonState(true);
        }
        return flag;
    }

    /**
     * 根据标志位，动态改变按钮的使能状态。
     * @param flag true:按钮可用;false:按钮不可用
     */

    private void changeButtonState(boolean flag) {
        // Background and enabled state change together, blue when enabled and gray when disabled.
        btnNextStep.setBackgroundResource(flag ? R.drawable.shape_corner20_blue : R.drawable.shape_corner20_gray);

        btnNextStep.setEnabled(flag);
    }

    /**
     * Handles the reply from user/register, and a null parse result is ignored. A successful
     * result whose level is neither DAILOG nor TOAST moves on to getVerificationCode. A successful
     * TOAST-level result shows displayInfo as a long toast. A failed result, or one at DAILOG
     * level, shows the login dialog.
     */
    private RequestListener regisertRequestListener = new AbsRequestListener(this) {
        @Override
        public void onSuccess(String resultStr) {
            CommonUtils.LOG_D(getClass(), resultStr);
            ResultBean result = JsonUtils.json2Object(resultStr, ResultBean.class);
            if (result != null) {
                if (result.isOperationResult() && !Constants.DisplayLevel.DAILOG.equals(result.getDisplayLevel())) {
                    if (result.isOperationResult() && !Constants.DisplayLevel.TOAST.equals(result.getDisplayLevel())) {
                        if (result.isOperationResult()) {
                            getVerificationCode();
                        }
                    } else {
                        //TOAST提示信息
                        TooltipUtils.showToastL(RegisterActivity.this, result.getDisplayInfo());
                    }
                } else {
                    //弹窗提示信息
                    displayDialog();
                }
            }
        }
    };

    /*
   *  提交注册信息
   */
    private void processRegisterResult() {
        // The password is sent as the digest from EncryptUtils.md5. inviteCode is added only when
        // its field is non-empty, and operationKind is always 1.
        Map<String, Object> params = new HashMap<>();
        params.put("mobileNo", registerEtPhone.getText().toString());
        params.put("password", EncryptUtils.md5(registerEdtPassword.getText().toString()));
        if (!TextUtils.isEmpty(registerEtInvitecode.getText().toString())) {
            params.put("inviteCode", registerEtInvitecode.getText().toString());
        }
        params.put("operationKind", "1");
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(this, "user/register"), params, regisertRequestListener);
    }


    private RequestListener sendVerifyCodeRequest = new AbsRequestListener(this) {
        @Override
        public void onSuccess(String resultStr) {
            ResultBean result = JsonUtils.json2Object(resultStr, ResultBean.class);
            if (result != null) {
                // displayInfo is shown as a toast whatever the outcome, and only a true
                // operationResult moves on to the next screen.
                TooltipUtils.showToastS(RegisterActivity.this, result.getDisplayInfo());
                if (result.isOperationResult()) {
                    //跳转进入下一个界面
                    Intent intent = new Intent();
                    // The values are re-read and trimmed from the fields when the reply arrives,
                    // so edits made while a request was pending are what VerifyPhoneNumberActivity
                    // receives.
                    intent.putExtra("phonenumber", registerEtPhone.getText().toString().trim());
                    intent.putExtra("password", registerEdtPassword.getText().toString().trim());
                    intent.putExtra("code", registerEtInvitecode.getText().toString().trim());
                    intent.setClass(RegisterActivity.this, VerifyPhoneNumberActivity.class);
                    RegisterActivity.this.startActivity(intent);
                }
            }
        }
    };

    private void getVerificationCode() {
        String url = HttpUtil.getServiceUrl(this, "common/random/send");
        // The trimmed number is appended to the service URL after /applyAmtMsg/ as the last path
        // segment.
        url += "/applyAmtMsg/" + registerEtPhone.getText().toString().trim();
        httpUtil.doGetByJson(url, sendVerifyCodeRequest);
    }

    private void displayDialog(){
        // The first button passes the trimmed number as the phone extra to LoginActivity and
        // finishes this screen. The second button has no listener.
        TooltipUtils.showDialog(RegisterActivity.this,"",getResources().getString(R.string.str_login_text),new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                Intent intent = new Intent();
                intent.putExtra("phone",registerEtPhone.getText().toString().trim());
                intent.setClass(RegisterActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
            }
        },null,"确定","取消");

    }


    /**
     * 校验密码格式是否有效，无效时提示并返回false。
     *
     * @return false 校验失败; true：校验成功
     */
    private boolean checkPwd() {
        boolean flag = true;
        // The format rule is VerifyUtils.isValidPwd applied to the trimmed text. On failure a
        // short toast explains the problem, and the false result stops the registration.
        if (!VerifyUtils.isValidPwd(registerEdtPassword.getText().toString().trim())) {
            TooltipUtils.showToastS(this, getResources().getString(R.string.str_invalid_password));
            flag = false;
        }
        return flag;
    }


    /**
     * 校验手机号格式是否有效，无效时提示并返回false。
     */
    private boolean checkPhoneNumber() {
        boolean flag = true;
        // Applies VerifyUtils.isValidMobileNo to the trimmed number, showing a short toast and
        // returning false when it fails.
        if (!VerifyUtils.isValidMobileNo(registerEtPhone.getText().toString().trim())) {
            TooltipUtils.showToastS(this, getResources().getString(R.string.str_invalid_phone));
            flag = false;
        }
        return flag;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence,int start,int count,int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence,int start,int before,int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every change in either watched field to refresh the button's state.
        inputCheck();
    }
}
