/*
 * Builds a text-only screen, then posts onInitializeSucc to the main thread queue so it runs after
 * onCreate returns. Nothing in this class calls startVerification, so it has to be called from
 * outside or by a subclass; it opens the system camera for a result. onActivityResult turns the
 * returned photo into a LivenessDetectionFrames or reports ERROR_NO_FACE. The on* callbacks only
 * log, so subclasses override them to act on the outcome.
 */
package com.altevia.credit.liveness.view_controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.TextView;

import com.altevia.credit.webview.CameraActivity;
import com.altevia.utils.MyLog;
import com.oliveapp.face.livenessdetectorsdk.livenessdetector.datatype.LivenessDetectionFrames;

/**
 * Stand-in for the face-liveness SDK's detection screen (a device): startVerification takes one
 * photo with the front camera and hands it over as the verification package. All callbacks run on
 * the main thread, in the order onInitializeSucc, then onLivenessSuccess or onLivenessFail.
 */
public class LivenessDetectionMainActivity extends Activity {
    /** onLivenessFail 的错误码：未拍到照片 */
    public static final int ERROR_NO_FACE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setText("请正对屏幕，进行人脸识别");
        setContentView(tip);
        // 初始化完成的回调在 onCreate 之后
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                onInitializeSucc();
            }
        });
    }

    public void onInitializeSucc() {
        MyLog.d("liveness initialized");
    }

    public void onInitializeFail(Throwable exception) {
        MyLog.d("liveness initialize failed: " + exception);
    }

    public void startVerification() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The value 1 follows the Camera.CameraInfo numbering, where 1 is the front camera.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Computed for every result, whatever resultCode is; success needs both RESULT_OK and
        // non-null bytes.
        byte[] photo = CameraActivity.photoBytes(data);
        if (resultCode == RESULT_OK && photo != null) {
            LivenessDetectionFrames frames = new LivenessDetectionFrames();
            // Only the full verification package is set; the other fields of the frames object
            // keep their defaults.
            frames.verificationPackageFull = photo;
            onLivenessSuccess(frames);
        } else {
            // A cancelled capture and a result without a photo give the same code, and no frames
            // are passed.
            onLivenessFail(ERROR_NO_FACE, null);
        }
    }

    public void onLivenessSuccess(LivenessDetectionFrames livenessDetectionFrames) {
        MyLog.d("liveness success");
    }

    public void onLivenessFail(int errorCode, LivenessDetectionFrames livenessDetectionFrames) {
        MyLog.d("liveness failed: " + errorCode);
    }
}
