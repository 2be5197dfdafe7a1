/*
 * Configures a title bar that already sits in an activity's layout. The constructor looks up the
 * bar's left icon and text, middle title, and right icon and text once. Later calls change those
 * views, and each public method returns the same builder, so calls chain, as in new
 * TitleBuilder(this).withBackIcon().setMiddleTitleText(title). A later call on the same view
 * overwrites an earlier one, click listeners included. Back actions finish the activity. The home
 * action starts MainActivity and then finishes the current one.
 */
package com.altevia.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevia.miaofen.R;
import com.altevia.miaofen.main.MainActivity;

/**
 * 标题栏：作用在界面布局里已有的标题栏(layout/title_bar，根id默认为title_bar)上，每个方法返回this以便链式调用。
 */
public class TitleBuilder {
    private Activity activity;
    private View titleBar;
    private ImageView ivLeft, ivRight;
    private TextView tvLeft, tvMiddle, tvRight;

    public TitleBuilder(Activity activity) {
        this(activity, R.id.title_bar);
    }

    /**
     * titleBarRootId is the id the including layout gave to the title bar, e.g. R.id.iconfont_titlebar.
     */
    public TitleBuilder(Activity activity, @IdRes int titleBarRootId) {
        this.activity = activity;
        // Precondition: the activity's content view is set and contains a view with this id
        // holding the five children looked up below; otherwise these chained lookups fail.
        titleBar = activity.findViewById(titleBarRootId);
        ivLeft = (ImageView) titleBar.findViewById(R.id.title_left);
        tvLeft = (TextView) titleBar.findViewById(R.id.title_left_textview);
        tvMiddle = (TextView) titleBar.findViewById(R.id.title_middle_textview);
        ivRight = (ImageView) titleBar.findViewById(R.id.title_right);
        tvRight = (TextView) titleBar.findViewById(R.id.title_right_textview);
    }

    /**
     * 返回按钮：点击关闭当前界面
     */
    public TitleBuilder withBackIcon() {
        return setLeft(R.mipmap.title_back, backListener());
    }

    /**
     * 灰色返回按钮(浅色标题栏用)
     */
    public TitleBuilder withBackGrayIcon() {
        return setLeft(R.mipmap.title_back_gray, backListener());
    }

    /**
     * 右侧首页按钮：回到主界面，关闭其上的界面
     */
    public TitleBuilder withHomeIcon() {
        setRightIcon(R.mipmap.title_home);
        tvRight.setText("首页");
        tvRight.setVisibility(View.VISIBLE);
        View.OnClickListener homeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MainActivity.class);
                // CLEAR_TOP removes the activities above an existing MainActivity in the task, and
                // SINGLE_TOP delivers the intent to that instance instead of creating a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
            }
        };
        ivRight.setOnClickListener(homeListener);
        tvRight.setOnClickListener(homeListener);
        return this;
    }

    public TitleBuilder setMiddleTitleText(String title) {
        tvMiddle.setText(title);
        return this;
    }

    public TitleBuilder setTitlebar(String title) {
        return setMiddleTitleText(title);
    }

    /**
     * rightIcon 0 leaves the right side empty; a null listener leaves the icon without click.
     */
    public TitleBuilder setTitlebar(@DrawableRes int leftIcon, View.OnClickListener leftListener, String title,
                                    @DrawableRes int rightIcon, View.OnClickListener rightListener) {
        // Unlike withBackIcon, this shows only the left icon and leaves the left text as it was.
        ivLeft.setImageResource(leftIcon);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(leftListener);
        setMiddleTitleText(title);
        // With rightIcon 0 the right icon keeps its previous state, and rightListener is ignored.
        if (rightIcon != 0) {
            setRightIcon(rightIcon);
            setRightIconListener(rightListener);
        }
        return this;
    }

    public TitleBuilder isBackgroundTransparent() {
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        return this;
    }

    public TitleBuilder setRightIcon(@DrawableRes int resId) {
        ivRight.setImageResource(resId);
        ivRight.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBuilder setRightIconListener(View.OnClickListener listener) {
        ivRight.setOnClickListener(listener);
        return this;
    }

    private TitleBuilder setLeft(@DrawableRes int icon, View.OnClickListener listener) {
        ivLeft.setImageResource(icon);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(listener);
        // The text gets the same listener as the icon, so tapping either triggers the action.
        tvLeft.setText("返回");
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setOnClickListener(listener);
        return this;
    }

    private View.OnClickListener backListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity given to the constructor; each call to backListener
                // creates a new listener object.
                activity.finish();
            }
        };
    }
}
