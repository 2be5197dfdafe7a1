/*
 * Fixes the capture mode at 0 and ignores any capture_mode extra, so the parent always asks for
 * the back camera.
 */
package com.altevia.credit.idcard_captor;

import com.altevia.credit.register.SampleImageCaptureActivity;

/**
 * 身份证拍摄
 */
public class SampleIdcardCaptorActivity extends SampleImageCaptureActivity {

    @Override
    protected int captureMode() {
        return 0;
    }
}
