/*
 * Screen where a password is entered for a phone number received through the intent, and a
 * protocol checkbox must be ticked before the number and password are posted to the user/register
 * endpoint. inputCheck is the single gate: it runs on every password edit and checkbox change,
 * copies the password into servicePwd, and enables the submit button only when both conditions
 * hold. A successful reply opens AuthenticationTimeActivity, and a failed one is shown as a dialog
 * or a toast depending on the reply's display level. A separate link picks an SMS text and
 * recipient from the number's kind, offers to send it, and then closes the screen.
 */
package com.altevia.miaofen.main.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.altevia.utils.CommonUtils;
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
 * 类描述：运营商认证页面
 * 类名称：PhoneAuthenticationActivity
 */
public class PhoneAuthenticationActivity extends AbsBaseActivity {

    @Bind(R.id.authentication_et_phone)
    EditText authenticationEtPhone;
    @Bind(R.id.authentication_et_password)
    PasswordView authenticationEtPassword;
    @Bind(R.id.authentication_cb_protocol)
    CheckBox authenticationCbProtocol;
    @Bind(R.id.authentication_service_protocol)
    TextView authenticationServiceProtocol;
    @Bind(R.id.authentication_tv_fogert)
    TextView authenticationTvFogert;
    @Bind(R.id.authentication_btn_calculate)
    Button authenticationBtnCalculate;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * message and smsto start empty. They are filled by sendMessageFindServerPwd and read again
     * later inside its dialog callback.
     */
    private String message = "";
    private String smsto = "";
    /**
     * Holds the password text as of the last inputCheck call, and this is the value
     * processRegisterResult sends.
     */
    private String servicePwd = "";
    /**
     * Set in initData from the phonenumber extra. It is null if the starting intent has no such
     * extra.
     */
    private String phoneNum;

    /**
     * Kind codes compared against the value returned by VerifyUtils.PhoneNumKind. Any value other
     * than YIDONG, LIANTONG or DIANXIN takes the UNKOWN message branch.
     */
    public static final int UNKOWN = 0;
    public static final int YIDONG = 1;
    public static final int LIANTONG = 2;
    public static final int DIANXIN = 3;

    @Override
    protected int layout() {
        return R.layout.login_register_authentication_activity;
    }

    @Override
    protected void initData() {
        // dataBind copies this value into the phone field, and both click paths send or classify
        // it, so it must be read here before they run.
        phoneNum = getIntent().getStringExtra("phonenumber");
    }
    @Override
    protected void initTitleBar() {
        final PhoneAuthenticationActivity activity = this;
        // The title bar shows only a close icon. Tapping it opens a confirmation dialog, and the
        // activity finishes only from the first button's listener; the second button is given a
        // null listener.
        new TitleBuilder(this, R.id.iconfont_titlebar).isBackgroundTransparent().setTitlebar(R.mipmap.close, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                TooltipUtils.showDialog(activity,"",getResources().getString(R.string.str_authentication_dialog),new DialogInterface.OnClickListener(){
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog,int i) {
                        VdsAgent.onClick(this, dialog, i);
                        activity.finish();
                    }
                },null,"确定","取消");
            }
        },"",0,null);
    }
    @Override
    protected void dataBind() {
        // Moves focus onto the title view rather than onto an input field.
        tvTitle.requestFocus();
        // Runs once before any listener is attached, so the button's starting enabled state and
        // background match the current password and checkbox.
        inputCheck();
        // The phone field is display only. The number that is sent and classified comes from
        // phoneNum, not from this view.
        authenticationEtPhone.setEnabled(false);
        authenticationEtPhone.setText(phoneNum);
        authenticationEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,int start,int count,int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,int start,int before,int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-evaluates the form, so the button follows whether the password is
                // empty.
                inputCheck();
            }
        });
        authenticationCbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton,boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                // Ticking or unticking the protocol box re-evaluates the form in the same way a
                // password edit does.
                inputCheck();
            }
        });
    }

    @OnClick({R.id.authentication_service_protocol,
            R.id.authentication_tv_fogert,
            R.id.authentication_btn_calculate})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // authentication_service_protocol is bound to this handler but has no case here, so
        // tapping it only reaches the VdsAgent call.
        switch (view.getId()) {
            case R.id.authentication_tv_fogert:
                // The kind of phoneNum decides the SMS text and recipient offered by
                // sendMessageFindServerPwd.
                sendMessageFindServerPwd(VerifyUtils.PhoneNumKind(phoneNum));
                break;
            case R.id.authentication_btn_calculate:
                // Re-checking on click also refreshes servicePwd, which is the value the request
                // then carries.
                if (inputCheck()) {
                    processRegisterResult();
                }
                break;
        }
    }

    /**
     * Handles the reply from user/register, and a null parse result is ignored. A true
     * operationResult opens AuthenticationTimeActivity without finishing this screen. Otherwise, a
     * DAILOG display level shows displayInfo in a dialog only when it is non-empty, and any other
     * level shows it as a short toast.
     */
    private RequestListener requestCheckRegisterListener = new AbsRequestListener(this) {
        @Override
        public void onSuccess(String resultStr) {
            CommonUtils.LOG_D(getClass(),resultStr);
            ResultBean result = JsonUtils.json2Object(resultStr, ResultBean.class);
            if (result != null) {
                if (result.isOperationResult()) {
                    Intent intent = new Intent();
                    intent.setClass(PhoneAuthenticationActivity.this, AuthenticationTimeActivity.class);
                    PhoneAuthenticationActivity.this.startActivity(intent);
                } else if (Constants.DisplayLevel.DAILOG.equals(result.getDisplayLevel())) {
                    //弹窗提示信息
                    if (!TextUtils.isEmpty(result.getDisplayInfo())) {
                        // The only listener passed here just reports the click, so pressing that
                        // button triggers no further action from this code.
                        TooltipUtils.showDialog(PhoneAuthenticationActivity.this,result.getDisplayInfo(),new DialogInterface.OnClickListener(){
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog,int i) {
                                VdsAgent.onClick(this, dialog, i);
                            }
                        },null,"确定","");
                    }
                } else {
                    //TOAST提示信息
                    TooltipUtils.showToastS(PhoneAuthenticationActivity.this, result.getDisplayInfo());
                }
            }
        }
    };

    /*
     *  提交注册信息
     */
    private void processRegisterResult() {
        // Posts phoneNum, servicePwd as captured by inputCheck, and operationKind 1 as JSON, and
        // requestCheckRegisterListener receives the reply.
        Map<String, Object> params = new HashMap<>();
        params.put("mobileNo", phoneNum);
        params.put("password", servicePwd);
        params.put("operationKind", "1");
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(this, "user/register"), params, requestCheckRegisterListener);
    }

    /*
     * 负责校验输入状态，根据校验结果，控制按钮的点击。
     */

    @Override
    protected boolean inputCheck() {
        // The form is valid when isTextViewHasNull reports the password present and the protocol
        // box is checked. For example, a typed password with the box unchecked returns false and
        // greys the button.
        boolean isValid = true;
        servicePwd = authenticationEtPassword.getText().toString();
        if (isTextViewHasNull(authenticationEtPassword) || !authenticationCbProtocol.isChecked()) {
            changeButtonState(false);
            isValid = false;
        } else {
            changeButtonState(true);
        }
        return isValid;
    }

    /**
     * 根据标志位，动态改变按钮的使能状态和背景。
     *
     * @param flag true:按钮可用;false:按钮不可用
     */
    private void changeButtonState(boolean flag) {
        // Background and enabled state always change together: blue when enabled, gray when
        // disabled.
        authenticationBtnCalculate.setBackgroundResource(flag ? R.drawable.shape_corner20_blue : R.drawable.shape_corner20_gray);
        authenticationBtnCalculate.setEnabled(flag);
    }
    /*
     *  发短信找服务密码
     */

    private void sendMessageFindServerPwd(final int result) {
        // For example, a LIANTONG kind selects the liantong string and recipient 10010. Any other
        // unmatched kind sets only the message and leaves smsto as it was.
        if (YIDONG == result) {
            message = getResources().getString(R.string.str_authentication_yidong);
            smsto = "10086";
        } else if (LIANTONG == result) {
            message = getResources().getString(R.string.str_authentication_liantong);
            smsto = "10010";
        } else if (DIANXIN == result) {
            message = getResources().getString(R.string.str_authentication_dianxin);
            smsto = "10001";
        } else {
            message = getResources().getString(R.string.str_authentication_unkown);
        }

        TooltipUtils.showDialog(this,"",message,new DialogInterface.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog,int i) {
                VdsAgent.onClick(this, dialog, i);
                // The SMS compose intent starts only when the kind is not UNKOWN and a recipient
                // is set, and the message text goes into the sms_body extra.
                if (result != UNKOWN && !TextUtils.isEmpty(smsto)) {
                    Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"+smsto));
                    intent.putExtra("sms_body", message);
                    startActivity(intent);
                }
                // The screen finishes after the first dialog button whether or not an SMS screen
                // was started.
                finish();
            }
        },null,"确定","取消");
    }



}
