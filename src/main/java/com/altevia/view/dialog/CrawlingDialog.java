/*
 * Shows a progress dialog for a long-running fetch, with an animated GIF, a rounded progress bar
 * and a percentage text driven by a ValueAnimator started in onCreate. The animator only moves the
 * progress with time; the caller settles the outcome through end, which sets the status text and,
 * on success, jumps to 100%. onStop cancels the animator whenever the dialog goes away.
 */
package com.altevia.view.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.altevia.miaofen.R;
import com.altevia.utils.CommonUtils;
import com.altevia.view.RoundCornerProgressBar;

import java.text.DecimalFormat;

/**
 * @描述 网络爬虫等待对话框
 */

public class CrawlingDialog extends Dialog {

    @Bind(R.id.iv_loading)
    ImageView ivLoading;
    @Bind(R.id.tv_progress)
    TextView tvProgress;
    @Bind(R.id.pb_corner)
    RoundCornerProgressBar pbCorner;
    @Bind(R.id.tv_status)
    TextView tvStatus;

    private Context context;

    private DecimalFormat decimalFormat;
    private ValueAnimator animator;//用于控制进度的动画
    private boolean isEnd = false;

    public CrawlingDialog(Context context) {
        super(context, R.style.common_dialog_style);
        this.context = context;
    }

    public CrawlingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(context).inflate(R.layout.crawling_dialog, null, false);
        // The content gets a fixed width and height of 300 and 270, each passed through
        // CommonUtils.Dp2Px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.Dp2Px(context, 300f), CommonUtils.Dp2Px(context, 270f));
        setContentView(inflate, layoutParams);
        ButterKnife.bind(this, inflate);

        Glide.with(context).load(R.drawable.loading_02).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLoading);
        // With the pattern ##.0, 45.678 shows as 45.7; values start at 1, so the integer part is
        // never empty.
        decimalFormat = new DecimalFormat("##.0");

        // Climbs from 1 to 100 over 140 seconds; DecelerateInterpolator(2.6) makes it rise quickly
        // at first and crawl near the end.
        animator = ValueAnimator.ofFloat(1, 100f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                pbCorner.setProgress(value);
                String format = decimalFormat.format(value);
                tvProgress.setText(String.format("%s%%", format));

                // Once the fraction reaches 0.99 while the dialog is showing and end has not run,
                // the animation is stopped just before its end value, leaving the final step to
                // end.
                if (isShowing() && !isEnd && animator.getAnimatedFraction() >= .99f) {
                    animator.cancel();
                }
            }
        });
        animator.setDuration(140 * 1000L);
        animator.setInterpolator(new DecelerateInterpolator(2.6f));
        animator.start();
    }

    /**
     * 结束
     *
     * @param isSuccess true 成功、false 失败
     */
    public void end(boolean isSuccess) {
        // animator and the views are assigned in onCreate, so end must only be called after the
        // dialog has been shown. On failure the bar and percentage keep their last animated
        // values.
        isEnd = true;
        animator.cancel();
        tvStatus.setText(isSuccess ? "获取信息成功！" : "获取失败，请重新再试！");
        if (isSuccess) {
            pbCorner.setProgress(100);
            tvProgress.setText("100%");
        }
    }

    /**
     * A dismissed or cancelled dialog stops its progress, whether or not end() was called.
     */
    @Override
    protected void onStop() {
        super.onStop();
        animator.cancel();
    }

}
