/*
 * Static helper that starts an activity with one boolean extra; AbsBaseActivity adds an overload
 * that starts one with no extras.
 */
package com.altevia.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity 基类：启动工具
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 启动 cls，带一个 boolean 参数 key=value
     */
    public static void launch(Activity from, String key, boolean value, Class<?> cls) {
        Intent intent = new Intent(from, cls);
        intent.putExtra(key, value);
        from.startActivity(intent);
    }
}
