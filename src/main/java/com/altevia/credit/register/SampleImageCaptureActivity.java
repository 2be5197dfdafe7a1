/*
 * Opens the system camera as soon as it is created and shows the returned bitmap in a full-screen
 * ImageView. A cancelled capture or a result without a bitmap finishes the activity instead.
 */
package com.altevia.credit.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * 拍摄身份证（capture_mode 0）或自拍（capture_mode 2），并显示拍到的照片
 */
public class SampleImageCaptureActivity extends Activity {
    private ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoView = new ImageView(this);
        setContentView(photoView);
        setTitle(captureMode() == 2 ? "自拍" : "身份证");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Mode 2 asks for facing 1, the front camera; every other mode asks for 0, the back
        // camera.
        intent.putExtra("android.intent.extras.CAMERA_FACING", captureMode() == 2 ? 1 : 0);
        startActivityForResult(intent, 1);
    }

    /**
     * Subclasses override this to fix the mode; the extra defaults to 0.
     */
    protected int captureMode() {
        return getIntent().getIntExtra("capture_mode", 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without EXTRA_OUTPUT, the camera app returns only a small bitmap under the "data" extra.
        Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (resultCode == RESULT_OK && photo != null) {
            photoView.setImageBitmap(photo);
        } else {
            finish();
        }
    }
}
