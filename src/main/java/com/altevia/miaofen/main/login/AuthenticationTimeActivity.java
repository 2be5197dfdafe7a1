/*
 * Runs a timed three-stage progress animation and enables the complete button once all three rings
 * are full. dataBind queues message 1 after 1 s and message 4 after 90 s on mHandler. Messages 1,
 * 2 and 3 each fill one ring by one step every 100 ms and then hand over to the next ring, while
 * messages 5 and 6 hide the gray dots between rings. Clicking the enabled button opens
 * LoginActivity, and both the close icon and the 90 s check ask whether to leave.
 */
package com.altevia.miaofen.main.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.miaofen.R;
import com.altevia.utils.CommonUtils;
import com.altevia.utils.TooltipUtils;
import com.altevia.view.RoundProgressBar;
import com.altevia.view.TitleBuilder;

public class AuthenticationTimeActivity extends AbsBaseActivity {
    @Bind(R.id.authentication_btn_complete)
    Button authenticationBtnComplete;
    @Bind(R.id.first_roundBar)
    RoundProgressBar firstRoundBar;
    @Bind(R.id.second_roundBar)
    RoundProgressBar secondRoundBar;
    @Bind(R.id.third_roundBar)
    RoundProgressBar thirdRoundBar;
    @Bind(R.id.ll_dot_gray1)
    LinearLayout llDotGray1;
    @Bind(R.id.ll_dot_gray2)
    LinearLayout llDotGray2;
    /**
     * Shared cap for all three rings; only the first ring gets it as its max, while the other two
     * are only compared against it.
     */
    private static int MAX_VALUE=100;
    /**
     * True before the first ring starts and again after each ring fills, false while a ring steps,
     * so setBarTextColor recolors each ring's text only on that ring's first tick.
     */
    private boolean drawFlag=true;
    private  Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 1:
                    setBarTextColor(firstRoundBar);
                    // Ring 1 is done: its gray dot is hidden at once and ring 2 starts after 800
                    // ms. A ring starting at 0 needs 100 ticks of 100 ms, about 10 s.
                    if (firstRoundBar.getProgress() >= MAX_VALUE) {
                        drawFlag=true;
                        mHandler.sendEmptyMessage(5);
                        mHandler.sendEmptyMessageDelayed(2,800);

                    }else {
                        firstRoundBar.setProgress(firstRoundBar.getProgress() + 1);
                        drawFlag = false;
                        mHandler.sendEmptyMessageDelayed(1, 100);
                    }
                    break;
                case 2:
                    setBarTextColor(secondRoundBar);
                    // Ring 2 is done: the second dot is hidden and ring 3 starts after a shorter
                    // 500 ms pause.
                    if (secondRoundBar.getProgress() >= MAX_VALUE) {
                        drawFlag=true;
                        mHandler.sendEmptyMessage(6);
                        mHandler.sendEmptyMessageDelayed(3,500);

                    }else {
                        secondRoundBar.setProgress(secondRoundBar.getProgress() + 1);
                        drawFlag = false;
                        mHandler.sendEmptyMessageDelayed(2, 100);

                    }
                    break;
                case 3:
                    setBarTextColor(thirdRoundBar);
                    // Ring 3 ends the chain because no further message is queued. With rings
                    // starting at 0 that is about 1 + 10 + 0.8 + 10 + 0.5 + 10 ≈ 32 s after
                    // dataBind, well before the 90 s check.
                    if (thirdRoundBar.getProgress() >= MAX_VALUE){
                        //通信完成按钮变蓝色
                        changeButtonState(true);
                    }else {
                        thirdRoundBar.setProgress(thirdRoundBar.getProgress() + 1);
                        drawFlag = false;
                        mHandler.sendEmptyMessageDelayed(3, 100);
                    }
                    break;
                case 4:
                    //90s后通信还未完成按钮仍旧是灰色
                    if (!authenticationBtnComplete.isEnabled()){
                        ShowDialog(getResources().getString(R.string.str_authentication_notcomplete));
                    }
                    break;
                case 5:
                    llDotGray1.setVisibility(View.INVISIBLE);
                    break;
                case 6:
                    llDotGray2.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };
    private void setBarTextColor(RoundProgressBar progressBar){
        if (drawFlag){
            progressBar.setTextColor(getResources().getColor(R.color.progress_color));
        }
    }
    @Override
    protected int layout() {
        return R.layout.login_register_authentication_time_activity;
    }

    @OnClick(R.id.authentication_btn_complete)
    public void onClick() {
        launch(this, LoginActivity.class);
    }

    @Override
    protected void initData() {
        // The button starts gray and disabled, and only ring 3's completion turns it on.
        changeButtonState(false);
        firstRoundBar.setMax(MAX_VALUE);
    }

    @Override
    protected void dataBind() {
        mHandler.sendEmptyMessageDelayed(1, 1000);
        mHandler.sendEmptyMessageDelayed(4, 90000);
    }

    @Override
    protected void initTitleBar() {
        // The close icon asks for confirmation instead of leaving straight away.
        new TitleBuilder(this, R.id.iconfont_titlebar).isBackgroundTransparent().setTitlebar(R.mipmap.close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowDialog(getResources().getString(R.string.str_authentication_dialog));
            }
        }, "", 0, null);
    }
    /**
     * The listener passed in calls finish(), so choosing its button closes this screen.
     */
    private void ShowDialog( String message) {
        TooltipUtils.showDialog(this, "", message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        },null,"确定","取消");
    }
    private void showDynamicCodeDialog() {
        AlertDialog alertDialog=CommonUtils.showDynamicCodeDialog(this, "验证码", "请输入运营商发给你的验证码", false,  new CommonUtils.OnDynamicCodeDialogClickListener() {
            @Override
            public void onGetCode(Button view, EditText editText) {

            }

            @Override
            public void onCancel(TextView view, EditText editText) {
                ShowDialog(getResources().getString(R.string.str_authentication_cancel_check));
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }

            @Override
            public void onSure(TextView view, EditText editText) {

            }
        });
        alertDialog.setCanceledOnTouchOutside(false);

    }
    /**
     * Background and enabled state change together, so a gray button is never clickable.
     */
    private void changeButtonState(boolean flag) {
        authenticationBtnComplete.setBackgroundResource(flag?R.drawable.shape_corner20_blue:R.drawable.shape_corner20_gray);
        authenticationBtnComplete.setEnabled(flag);
    }

    /**
     * Removing with a null token clears every queued message, so no delayed tick or dialog touches
     * views after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        // The progress and the 90 s check end with the screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
