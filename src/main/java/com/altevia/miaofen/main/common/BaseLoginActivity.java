/*
 * Base for screens that sign the user in from saved preferences. onCreate schedules a read of the
 * stored login name and auto-login flag. A subclass then calls login, which posts the name and
 * device id to the user/login service. A parsed reply goes to saveLoginInfo, which stores the
 * name, turns auto-login on, keeps the token and opens MainActivity. An unparsable reply or an
 * error turns auto-login off and opens LoginActivity; either way this activity finishes.
 */
package com.altevia.miaofen.main.common;

import android.os.Bundle;
import android.os.Handler;

import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.login.LoginBean;
import com.altevia.miaofen.main.MainActivity;
import com.altevia.miaofen.main.login.LoginActivity;
import com.altevia.utils.CommonUtils;
import com.altevia.utils.HttpUtil;
import com.altevia.utils.JsonUtils;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.TooltipUtils;
import com.altevia.utils.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseLoginActivity extends AbsBaseActivity {

    /**
     * Handler on the creating thread, used here only to delay the preference read.
     */
    protected Handler UIHandler = new Handler();

    protected SharedPreUtils instance;
    protected boolean mAutoLogin;

    protected String mUserName;

    @Override
    protected void onCreate(Bundle onSavedInstanceState){
        super.onCreate(onSavedInstanceState);

        instance = SharedPreUtils.getInstance(this);
        // Saved login name and auto-login flag are read shortly after creation
        UIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mUserName = instance.getValue("USER_LOGINNAME", "");
                mAutoLogin = instance.getValue("USER_AUTOLOGIN", false);
            }
        }, 200);

    }

    @Override
    protected int layout() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void dataBind() {

    }

    protected void login(){
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", mUserName);
        map.put("deviceId", CommonUtils.getIMEI(mActivity));
        // Fixed operation kind sent with every login request.
        map.put("operationKind", "3");
        httpUtil.doPostByJson(HttpUtil.getServiceUrl(this,"user/login"), map, new RequestListener() {
            @Override
            public void onSuccess(String result) {
                CommonUtils.LOG_D(getClass(), result);
                LoginBean loginBean = JsonUtils.json2Object(result, LoginBean.class);
                // A reply that cannot be mapped to LoginBean counts as a failed login.
                if(null != loginBean){
                    saveLoginInfo(loginBean);
                }else{
                    openLoginPage();
                }
            }

            @Override
            public void onError(String printMe) {
                TooltipUtils.showToastS(mActivity, printMe, 500);
                openLoginPage();
            }
        });
    }

    protected void saveLoginInfo(LoginBean loginBean){
        instance.saveValue("USER_LOGINNAME", mUserName);
        instance.saveValue("USER_AUTOLOGIN", true);
        instance.saveValue("mfAppToken", loginBean.getMfAppToken());
        openMainActivity();
    }

    protected void openMainActivity(){
        TooltipUtils.showToastS(mActivity, "登录成功！", 500);

        MainActivity.launch(this, MainActivity.class);
        finish();
    }

    protected void openLoginPage(){
        // Storing false means the next read in onCreate sees auto-login as off.
        instance.saveValue("USER_AUTOLOGIN", false);
        launch(this, LoginActivity.class);
        finish();
    }

    /**
     * Goes to the login screen, with auto-login turned off as in openLoginPage.
     */
    protected void openHomePage(){
        openLoginPage();
    }
}
