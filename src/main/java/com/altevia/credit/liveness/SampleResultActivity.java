/*
 * Shows one line of text built in code with no layout file; a missing is_success extra defaults to
 * false and shows failure.
 */
package com.altevia.credit.liveness;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 活体检测结果页，extra "is_success"
 */
public class SampleResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView result = new TextView(this);
        result.setText(getIntent().getBooleanExtra("is_success", false) ? "活体检测成功" : "活体检测失败");
        setContentView(result);
    }
}
