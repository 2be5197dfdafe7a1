/*
 * Writes debug messages under the app-name tag only when AppConfig.DEBUG is set; a null message
 * logs as "null".
 */
package com.altevia.utils;

import android.util.Log;

import com.altevia.global.AppConfig;

/**
 * 调试日志，只在 debug 构建输出
 */
public class MyLog {

    private static final String TAG = AppConfig.APPNAME;

    public static void d(String msg) {
        if (AppConfig.DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
