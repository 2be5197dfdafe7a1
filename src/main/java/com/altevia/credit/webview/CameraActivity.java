/*
 * Takes one photo with the system camera and hands it back to the caller as a Base64 JPEG string.
 * onCreate starts the capture, onActivityResult turns the returned bitmap into bytes through
 * photoBytes, and the page finishes after that one round whatever the outcome; the type it was
 * started with is echoed back unchanged.
 */
package com.altevia.credit.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 拍照：由 AndroidJavaScript.openCamera 以 type 为 requestCode 启动，用相机拍一张照片，
 * 以 JPEG 的 Base64 放在 "imgBase64" 中交回 TPWebViewActivity
 */
public class CameraActivity extends Activity {
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        // Request code 1 is not checked on return, since this page starts only this one activity.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        byte[] photo = photoBytes(data);
        // On cancel or a missing bitmap no result is set, so the caller gets the default
        // RESULT_CANCELED with null data.
        if (resultCode == RESULT_OK && photo != null) {
            Intent result = new Intent();
            result.putExtra("type", type);
            // NO_WRAP keeps the Base64 on one line, so it can sit inside a quoted JavaScript
            // string without line breaks.
            result.putExtra("imgBase64", Base64.encodeToString(photo, Base64.NO_WRAP));
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * 相机返回的照片（extra "data"）压成 JPEG，没有照片时返回 null
     */
    public static byte[] photoBytes(Intent data) {
        Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 of 100, applied to the bitmap found in the "data" extra.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
