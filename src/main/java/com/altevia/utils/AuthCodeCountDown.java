package com.altevia.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Countdown of the verification code button: while counting the button shows the seconds left and
 * is disabled; at the end it shows "重新获取", is enabled again and gets the given background.
 */
public class AuthCodeCountDown extends CountDownTimer {

    private Button view;
    /** text shown when the countdown ends; null gives "重新获取" */
    private String finishText;
    private int bgDrawableRes;

    public AuthCodeCountDown(long millisInFuture, Button view, Context context, String finishText, int bgDrawableRes) {
        super(millisInFuture, 1000);
        this.view = view;
        this.finishText = finishText;
        this.bgDrawableRes = bgDrawableRes;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setText("(" + millisUntilFinished / 1000 + ")");
    }

    @Override
    public void onFinish() {
        view.setText(finishText == null ? "重新获取" : finishText);
        view.setEnabled(true);
        view.setBackgroundResource(bgDrawableRes);
    }
}
