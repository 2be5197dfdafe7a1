/*
 * Runs the SMS-code login screen: the user enters a phone number, requests a code, agrees to the
 * contract and logs in. The login button is enabled only while both fields hold text and the
 * agreement box is checked. The text watcher and the checkbox listener both recompute this.
 * onClick validates input and posts to the sendSMS or user/login service. A successful login
 * stores the login name, auto-login flag, token and real name, then opens the main screen. For an
 * account flagged WeChat-first, the main screen opens only after a dialog collects an ID card
 * number and a second login with operationKind "2" succeeds.
 */
package com.altevia.miaofen.main.login;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.login.LoginBean;
import com.altevia.bean.login.SmsBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.MainActivity;
import com.altevia.utils.CommonUtils;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.MyLog;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.TimeCountUtil;
import com.altevia.utils.ToastUtil;
import com.altevia.utils.TooltipUtils;
import com.altevia.utils.VerifyUtils;
import com.altevia.utils.net.AbsRequestListener;
import com.altevia.utils.net.GsonUtil;
import com.altevia.utils.net.RequestListener;
import com.altevia.view.MyClickableSpan;
import com.altevia.view.dialog.WeiXinSynchronizationDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 正常登录页面
 */
public class LoginActivity extends AbsBaseActivity implements TextWatcher, CompoundButton.OnCheckedChangeListener{
    /**
     * These fields are set by LoginActivity$$ViewBinder, so they must stay non-private and keep
     * these types.
     */
    @Bind(R.id.et_phone)
    protected TextView etPhone;
    @Bind(R.id.et_sms_vcode)
    protected TextView etSmsVcode;
    @Bind(R.id.btn_login)
    protected Button btnLogin;

    @Bind(R.id.iv_bg_login)
    ImageView ivBgLogin;
    @Bind(R.id.tv_login_flag)
    TextView tvLoginFlag;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.fl_login)
    FrameLayout flLogin;

    @Bind(R.id.tv_login_has_problem)
    TextView tvLoginHasProblem;//登录有问题
    @Bind(R.id.tv_miaofen_deal)
    TextView tvMiaofenDeal;

    @Bind(R.id.tv_get_sms_vcode)
    TextView tvGetSmsVcode;

    @Bind(R.id.cb_30day_auto_login)
    CheckBox cb30dayAutoLogin;
    @Bind(R.id.cb_agree_contract)
    CheckBox cbAgreeContract;

    /**
     * Starts true and follows the 30-day auto-login checkbox. It is saved as USER_AUTOLOGIN on
     * each successful login.
     */
    private boolean mAutoLogin = true;
    /**
     * Set in initData. saveLoginInfo and the second WeChat login read it, so both depend on
     * initData having run.
     */
    private SharedPreUtils instance;

    @Override
    protected int layout() {
        return R.layout.login_normal_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void initData() {
        instance = SharedPreUtils.getInstance(this);

        //处理协议文字点击事件
        String dealText = tvMiaofenDeal.getText().toString();
        // The trailing space is part of the search text but is kept outside the clickable span,
        // because the span ends at length - 1.
        String serve = "《秒分服务协议》 ";
        // Precondition: the agreement text from the layout must contain this exact string.
        // Otherwise indexOf gives -1 and the substring call below throws.
        int serve_start = dealText.indexOf(serve);
        String person = "《个人信息授权书》";
        SpannableString sps_serve = new SpannableString(serve);
        ClickableSpan cls_serve = new MyClickableSpan(serve, this, R.color.btn_main);
        sps_serve.setSpan(cls_serve, 0, serve.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        SpannableString sps_person = new SpannableString(person);
        ClickableSpan cls_person = new MyClickableSpan(person, this, R.color.btn_main);
        sps_person.setSpan(cls_person,0,person.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Rebuilds the text as the prefix before the service title, the clickable service title, a
        // line break with "和", then the clickable authorization title. Anything after the title in
        // the original text is dropped.
        tvMiaofenDeal.setText(dealText.substring(0,serve_start));
        tvMiaofenDeal.append(sps_serve);
        tvMiaofenDeal.append("\n和");
        tvMiaofenDeal.append(sps_person);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvMiaofenDeal.setMovementMethod(LinkMovementMethod.getInstance());

        cb30dayAutoLogin.setOnCheckedChangeListener(this);
        cbAgreeContract.setOnCheckedChangeListener(this);
    }

    @Override
    protected void dataBind() {
        // Both fields feed afterTextChanged, which recomputes whether the login button is enabled.
        etPhone.addTextChangedListener(this);
        etSmsVcode.addTextChangedListener(this);
    }

    @Override
    protected boolean inputCheck() {
        // Checks the phone number first and the code second, using the password rule. Only the
        // first failure is shown; for example a bad phone hides any problem with the code.
        String msg = null;
        if (!VerifyUtils.isValidMobileNo(etPhone.getText().toString())) {
            msg = getString(R.string.str_invalid_phone);
        } else if (!VerifyUtils.isValidPwd(etSmsVcode.getText().toString())) {
            msg = getString(R.string.str_invalid_password);
        }

        if (!TextUtils.isEmpty(msg)) {
            TooltipUtils.showToastS(LoginActivity.this, msg);
            return false;
        }
        return true;
    }

    @OnClick({R.id.et_phone, R.id.et_sms_vcode, R.id.btn_login, R.id.tv_get_sms_vcode, R.id.tv_miaofen_deal, R.id.tv_login_has_problem})
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        Map<String, Object> map;
        switch (v.getId()) {
            case R.id.tv_get_sms_vcode:
                // The countdown and the request start only for a valid mobile number. Otherwise
                // only a toast is shown.
                if (VerifyUtils.isValidMobileNo(etPhone.getText().toString())) {
                    // The countdown on the get-code text starts before the request is sent, so it
                    // runs whether or not sendSMS succeeds.
                    final TimeCountUtil timeCountUtil = new TimeCountUtil(LoginActivity.this,
                            60000, 1000, tvGetSmsVcode);
                    timeCountUtil.start();
                    Map<String, Object> smsMap = new HashMap<>();
                    smsMap.put("mobileNo", etPhone.getText().toString());
                    // busKind "1" is sent with every code request from this screen.
                    smsMap.put("busKind", "1");
                    httpUtil.doPostByJson(HttpUtil.getServiceUrl(this, "sendSMS"), smsMap, new AbsRequestListener(this) {

                        @Override
                        public void onSuccess(String result) {
                            SmsBean dataBean = GsonUtil.GsonToBean(result, SmsBean.class);
                            ToastUtil.showToast(LoginActivity.this, dataBean.getDisplayInfo());
                        }
                    }, false);
                } else {
                    TooltipUtils.showToastS(LoginActivity.this, getString(R.string.str_invalid_phone));
                }
                break;
            // The input fields have click bindings but do nothing here. The break keeps them out
            // of the default logging.
            case R.id.et_phone:
            case R.id.et_sms_vcode:
                break;
            case R.id.tv_login_has_problem:
                startActivity(new Intent(mActivity, WeChatServiceActivity.class));
                break;
            case R.id.btn_login:
                if (inputCheck()) {
                    map = new HashMap<>();
                    map.put("loginName", etPhone.getText().toString());
                    map.put("smsVCode", etSmsVcode.getText().toString());
                    // The device id from CommonUtils.getIMEI goes with the phone and code;
                    // operationKind "1" marks this first login step.
                    map.put("deviceId", CommonUtils.getIMEI(this));
                    map.put("operationKind", "1");
                    httpUtil.doPostByJson(HttpUtil.getServiceUrl(this, "user/login"), map, loginRequestListener, false);
                }
                break;
            default:
                CommonUtils.LOG_D(this.getClass(), v);
        }
    }

    /**
     * Initialized with the activity when the instance is built, and shared by every login button
     * press.
     */
    protected RequestListener loginRequestListener = new AbsRequestListener(this) {
        @Override
        public void onSuccess(String result) {
            LoginBean loginBean = JsonUtils.json2Object(result, LoginBean.class);
            // Saved before branching, so the token stored here is the mfAppToken that the WeChat
            // synchronization request reads back.
            saveLoginInfo(loginBean);
            MyLog.d(loginBean.isWeChatFirst()+"_weixin");
            if(loginBean.isWeChatFirst()){
                WeiXinSynchronizationDialog dialog = new WeiXinSynchronizationDialog(mActivity, new WeiXinSynchronizationDialog.SynchronizationListener() {
                    @Override
                    public void synchronization(String idCard) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("loginName", etPhone.getText().toString());
                        map.put("idCardNo", idCard);
                        map.put("deviceId", CommonUtils.getIMEI(mActivity));
                        map.put("operationKind", "2");
                        // Reads the token that saveLoginInfo just stored, or null if none was
                        // saved.
                        map.put("mfAppToken", instance.getValue("mfAppToken",null));
                        httpUtil.doPostByJson(HttpUtil.getServiceUrl(mActivity, "user/login"), map, new AbsRequestListener(mActivity) {
                            @Override
                            public void onSuccess(String result) {
                                LoginBean loginBean = JsonUtils.json2Object(result, LoginBean.class);
                                saveLoginInfo(loginBean);
                                TooltipUtils.showToastL(mActivity,"微信同步成功");
                                startActivity(new Intent(mActivity, MainActivity.class));
                                finish();
                            }
                        });

                    }
                });
                dialog.show();
            }else{
                // Accounts not flagged WeChat-first go straight to the main screen.
                openMainActivity();
            }
        }
    };



    /**
     * Takes the login name from the phone field as it is now, not from the response.
     */
    private void saveLoginInfo(LoginBean loginBean) {
        instance.saveValue("USER_LOGINNAME", etPhone.getText().toString());
        instance.saveValue("USER_AUTOLOGIN", mAutoLogin);
        instance.saveValue("mfAppToken",loginBean.getMfAppToken());
        String realName = "";
        if (loginBean.getUserInfo() != null) {
            realName = loginBean.getUserInfo().getRealName();
            // A missing userInfo or null real name is stored as "", so readers of real_name never
            // get null from this path.
            if(realName==null){
                realName="";
            }
        }
        instance.saveValue("real_name",realName);
    }

    private void openMainActivity() {
        TooltipUtils.showToastS(LoginActivity.this, "登录成功！", 500);
        launch(LoginActivity.this, MainActivity.class);
        finish();
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Enabled only when isTextViewHasNull reports neither field empty and the agreement box is
        // checked.
        this.btnLogin.setEnabled(!isTextViewHasNull(this.etPhone, this.etSmsVcode) && cbAgreeContract.isChecked());
        if (btnLogin.isEnabled()) {
            // A bottom padding of 6 applies while enabled and 0 while disabled.
            btnLogin.setPadding(btnLogin.getPaddingLeft(), btnLogin.getPaddingTop(), btnLogin.getPaddingRight(), 6);
        } else {
            btnLogin.setPadding(btnLogin.getPaddingLeft(), btnLogin.getPaddingTop(), btnLogin.getPaddingRight(), 0);
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        switch (buttonView.getId()){
            case R.id.cb_30day_auto_login:
                // Only updates the flag; it is persisted at the next successful login.
                mAutoLogin = isChecked;
                break;
            case R.id.cb_agree_contract:
                // Uses the same rule as afterTextChanged, so checking or unchecking the agreement
                // toggles the button without any text edit.
                btnLogin.setEnabled(isChecked && !isTextViewHasNull(this.etPhone, this.etSmsVcode));
                break;
        }
    }
}
