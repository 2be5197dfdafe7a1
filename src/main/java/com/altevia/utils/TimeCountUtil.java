/*
 * Runs a resend countdown on a TextView. Each tick makes the view unclickable and shows the
 * seconds left. Finishing restores the retry label and makes the view clickable again.
 */
package com.altevia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCountUtil extends CountDownTimer {

	private Activity mActivity;
	private TextView tv;

	public TimeCountUtil(Activity activity, long millisInFuture,
			long countDownInterval, TextView textView) {
		super(millisInFuture, countDownInterval);
		mActivity = activity;
		tv = textView;
	}

	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished) {
		tv.setClickable(false);
		// Integer division truncates, so 4999 ms remaining shows (4).
		tv.setText("(" + millisUntilFinished / 1000 + ")");
	}

	@SuppressLint("NewApi")
	@Override
	public void onFinish() {
		tv.setText("重新获取");
		tv.setClickable(true);
	}
}
