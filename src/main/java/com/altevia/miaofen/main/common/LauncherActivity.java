package com.altevia.miaofen.main.common;

import android.os.Bundle;

/**
 * 启动页：读取保存的登录名和自动登录标志后，自动登录或打开登录页
 */
public class LauncherActivity extends BaseLoginActivity {

    @Override
    protected void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        // Posted after the base class's 200 ms read, so it runs once mUserName and mAutoLogin are set.
        UIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAutoLogin) {
                    login();
                } else {
                    openLoginPage();
                }
            }
        }, 200);
    }
}
