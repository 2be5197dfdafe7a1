/*
 * Exposes methods that JavaScript in a WebView calls to drive native screens. The stored context
 * is cast to Activity wherever a screen is started for a result or closed, so it must be the
 * hosting Activity. Camera and liveness results come back through that Activity's
 * onActivityResult. A location lookup goes out as a package-restricted broadcast with a location
 * extra, which ClickReceiver forwards to the page.
 */
package com.altevia.credit.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.altevia.credit.liveness.SampleLivenessActivity;
import com.altevia.global.App;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.login.LoginActivity;
import com.altevia.utils.ConstantUtils;
import com.altevia.utils.LocationUtils;
import com.altevia.utils.MyLog;
import com.altevia.utils.SharedPreUtils;

import org.greenrobot.eventbus.EventBus;

public class AndroidJavaScript {
    //初始化上下文
    private Context mContext;

    public AndroidJavaScript(Context context) {
        this.mContext = context;
    }

    /**
     * @Description 用于JS调用native方法打开摄像头
     */
    @JavascriptInterface
    public void openCamera(String kind) {
        // The converted kind also serves as the request code, so the host can tell which capture
        // came back from requestCode alone.
        int type = ConstantUtils.convertKindStr(kind);
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra("type", type);
        ((Activity) mContext).startActivityForResult(intent, type);
    }

    /**
     * @Description 用于JS调用native方法进行活体检测和比对
     */
    @JavascriptInterface
    public void livenessDetectionAndCompare(String imgBase64) {
        Intent intent = new Intent(mContext, SampleLivenessActivity.class);
        // The image string is passed on unchanged, and the result comes back under request code 0.
        intent.putExtra("imgBase64", imgBase64);
        ((Activity) mContext).startActivityForResult(intent, 0);
    }

    //用于JS调用getLocation方法获取位置
    @JavascriptInterface
    public void getLocation() {

        String info = LocationUtils.getCNBylocation(mContext);
        MyLog.d("getLocation: " + info);
        Intent intent = new Intent("com.jyl.CLICK_ACTION");
        // Limiting the broadcast to this app's package keeps the location away from other apps'
        // receivers.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("location", info);
        mContext.sendBroadcast(intent);
    }

    //JS调用refreshToken方法刷新token
    @JavascriptInterface
    public void refreshToken(String token) {
        // Replaces the stored mfAppToken with the value the page sends.
        SharedPreUtils.getInstance(mContext).saveValue("mfAppToken", token);
    }

    //JS跳转到APP内部页面
    @JavascriptInterface
    public void jumpToApp(String address) {
        MyLog.d(address);
        switch (address) {
            case "HOME":
                // A sticky post keeps the tab id available to subscribers that register after this
                // screen finishes.
                EventBus.getDefault().postSticky(R.id.main_tabHome);
                ((Activity) mContext).finish();
                break;
            case "STAGE":
                EventBus.getDefault().postSticky(R.id.main_tabBill);
                ((Activity) mContext).finish();
                break;
            // MINE posts no tab id and only closes this screen.
            case "MINE":
                ((Activity) mContext).finish();
                break;
            case "LOGIN":
                /*跳转到登录界面*/
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("GOTO", "");
                // The login flag is cleared in memory, and auto-login is switched off in
                // preferences, before finishAllActivity runs.
                App.isLogined = false;
                mContext.startActivity(intent);
                SharedPreUtils.getInstance(mContext).saveValue("USER_AUTOLOGIN", false);
                App.getInstance().finishAllActivity();
                break;
            default:
                break;
        }
    }
}
