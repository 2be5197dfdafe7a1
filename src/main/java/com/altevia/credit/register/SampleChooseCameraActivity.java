/*
 * Shows three buttons that each open a different capture screen. Two buttons share one listener
 * class that passes a numeric mode to the launched screen as the capture_mode extra. The third
 * button opens the ID card captor with no extras.
 */
package com.altevia.credit.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.credit.idcard_captor.SampleIdcardCaptorActivity;
import com.altevia.miaofen.R;

public class SampleChooseCameraActivity extends Activity {
    public static final String TAG = SampleChooseCameraActivity.class.getSimpleName();
    private Button mIdCardButton;
    private Button mSelfieButton;
    private Button mIdcardCaptureButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_register_activity);
        mIdCardButton = (Button) findViewById(R.id.IDcard);
        mSelfieButton = (Button) findViewById(R.id.Selfie);
        // The layout must define all three ids, or a null field makes the setOnClickListener calls
        // below throw.
        mIdcardCaptureButton = (Button) findViewById(R.id.IdcardCapture);

        // capture modes: 0 = ID card, 2 = selfie
        mIdCardButton.setOnClickListener(new CaptureImageListener(0));
        mSelfieButton.setOnClickListener(new CaptureImageListener(2));
        mIdcardCaptureButton.setOnClickListener(new IdcardCaptureListener());
    }

    /**
     * The mode is fixed when the listener is built, so one class serves both buttons without
     * checking which view was clicked.
     */
    private class CaptureImageListener implements View.OnClickListener {
        private int mCaptureType;

        public CaptureImageListener(int captureMode) {
            mCaptureType = captureMode;
        }

        @Override
        @Instrumented
        public void onClick(View view) {
            // VdsAgent receives the click first, alongside the Instrumented annotation on this
            // method.
            VdsAgent.onClick(this, view);
            Intent captureIntent = new Intent(SampleChooseCameraActivity.this, SampleImageCaptureActivity.class);
            // For example, the selfie button sends capture_mode = 2 as an int extra.
            captureIntent.putExtra("capture_mode", mCaptureType);
            startActivity(captureIntent);
        }
    }

    private class IdcardCaptureListener implements View.OnClickListener {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Unlike the mode-based listener, this launch attaches no extras.
            Intent captureIntent = new Intent(SampleChooseCameraActivity.this, SampleIdcardCaptorActivity.class);
            startActivity(captureIntent);
        }
    }
}
