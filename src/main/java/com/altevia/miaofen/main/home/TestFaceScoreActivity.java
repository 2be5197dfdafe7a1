/*
 * Shows the home_test_face_score_activity layout, while its title bar, data and binding hooks do
 * nothing.
 */
package com.altevia.miaofen.main.home;

import com.altevia.base.AbsBaseActivity;
import com.altevia.miaofen.R;

public class TestFaceScoreActivity extends AbsBaseActivity {
    @Override
    protected int layout() {
        return R.layout.home_test_face_score_activity;
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void dataBind() {

    }
}
