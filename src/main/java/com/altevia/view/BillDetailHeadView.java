/*
 * Header view for a bill's detail screen. Construction inflates bill_detail_header into this
 * LinearLayout and keeps references to its text views, icon, button, divider and second-row
 * container. Callers fill it through setters that each return this, so calls can be chained.
 * Passing null to setLine1Raw2 or setLine2Raw1 hides the divider and the second-row container
 * through hideLine2, and no method here makes them visible again.
 */
package com.altevia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevia.miaofen.R;

public class BillDetailHeadView extends LinearLayout {
    protected TextView tvCompanyName;
    protected TextView tvUserName;
    protected Button button;
    protected ImageView ivIcon;
    protected TextView tvLine1Raw1;
    protected TextView tvLine1Raw2;
    protected TextView tvLine2Raw1;
    protected TextView tvLine2Raw2;
    protected TextView tvLine3Raw1;
    protected TextView tvLine3Raw2;
    /**
     * Holds the last non-null listener given to setButton; the button's own listener is what
     * actually fires.
     */
    protected OnClickListener listener = null;
    /**
     * The divider and relativeLayout are only ever touched by hideLine2.
     */
    protected View devider;
    protected RelativeLayout relativeLayout;
    protected TextView tvAddress;

    public BillDetailHeadView(Context context) {
        this(context, null);
    }

    public BillDetailHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillDetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chain ends in initView, so all view fields are bound before any setter
        // can run.
        initView(context, attrs);
    }

    @TargetApi(value = 21)
    public BillDetailHeadView(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        // Inflates with this as the root, so the layout's views become children of this view and
        // this.findViewById can find them.
        LayoutInflater.from(context).inflate(R.layout.bill_detail_header, this);
        tvAddress = (TextView) this.findViewById(R.id.tv_detail_other);
        //第一行
        tvCompanyName = ((TextView) this.findViewById(R.id.tv_detail_bankName));
        tvUserName = (TextView) this.findViewById(R.id.tv_detail_userName);
        button = (Button) this.findViewById(R.id.btn_detail_edit);
        ivIcon = (ImageView) this.findViewById(R.id.iv_detial_bankIcon);
        //第二行
        tvLine1Raw1 = (TextView) this.findViewById(R.id.tv_detail_line_1_raw_1);
        tvLine1Raw2 = (TextView) this.findViewById(R.id.tv_detail_line_1_raw_2);
        //第三行
        tvLine2Raw1 = (TextView) this.findViewById(R.id.tv_detail_line_2_raw_1);
        tvLine2Raw2 = (TextView) this.findViewById(R.id.tv_detail_line_2_raw_2);
        //第四行
        tvLine3Raw1 = (TextView) this.findViewById(R.id.tv_detail_line_3_raw_1);
        tvLine3Raw2 = (TextView) this.findViewById(R.id.tv_detail_line_3_raw_2);
        //隐藏
        devider = this.findViewById(R.id.devider);
        relativeLayout = (RelativeLayout) this.findViewById(R.id.rl_head_line2);

    }

    /**
     * 设置公司名字
     *
     * @param companyName
     * @return
     */
    public BillDetailHeadView setCompanyName(String companyName) {
        tvCompanyName.setText(companyName);
        return this;
    }

    /**
     * 设置用户名字
     *
     * @param userName
     * @return
     */
    public BillDetailHeadView setUserName(String userName) {
        tvUserName.setText(userName);
        return this;
    }

    /**
     * 设置地址
     *
     * @param adderss
     * @param visiable
     * @return
     */
    public BillDetailHeadView setAddress(String adderss, boolean visiable) {
        // The text is set even when the view is hidden, and visibility follows the flag on each
        // call, so a later call with true shows the address again.
        tvAddress.setText(adderss);
        if (!visiable) {
            tvAddress.setVisibility(GONE);
        }else{
            tvAddress.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * 设置图标
     *
     * @param resId
     * @return
     */
    public BillDetailHeadView setIcon(@DrawableRes int resId) {
        ivIcon.setImageResource(resId);
        return this;
    }

    /**
     * 设置右边按钮的文字及点击事件
     *
     * @param btntext
     * @param listener
     * @return
     */
    public BillDetailHeadView setButton(String btntext, View.OnClickListener listener) {
        button.setText(btntext);
        // A null listener leaves any earlier listener on the button in place and only changes the
        // text.
        if (listener != null) {
            this.listener = listener;
            button.setOnClickListener(this.listener);
        }
        return this;
    }

    /**
     * 设置信息第一行的左边文字
     *
     * @param text
     * @param date
     * @return
     */
    public BillDetailHeadView setLine1Raw1(String text, String date) {
        // Appending "" turns a null text into the word "null" on screen rather than clearing the
        // view.
        tvLine1Raw1.setText(text + "");
        return this;
    }

    /**
     * 设置信息第一行的右边文字
     *
     * @param text
     * @return
     */
    public BillDetailHeadView setLine1Raw2(String text) {
        // A null here hides line two, not line one, and the earlier text in tvLine1Raw2 remains.
        if (text != null) {
            tvLine1Raw2.setText(text);
        } else {
            hideLine2();// 当第一行右边没内容时，隐藏第二行
        }
        return this;
    }

    /**
     * 设置信息第二行的左边文字(分割线的上面)
     *
     * @param text
     * @return
     */
    public BillDetailHeadView setLine2Raw1(String text) {
        // Shares the hiding path with setLine1Raw2, so either setter receiving null hides the
        // whole second row.
        if (text != null) {
            tvLine2Raw1.setText(text);
        } else {
            hideLine2();
        }
        return this;
    }

    /**
     * 隐藏第二行(分割线的上下)
     *
     * @return
     */
    private BillDetailHeadView hideLine2() {
        // Hides both the divider and the rl_head_line2 container; the callers ignore the returned
        // this.
        devider.setVisibility(GONE);
        relativeLayout.setVisibility(GONE);
        return this;
    }

    /**
     * 设置信息第二行的右边文字(分割线的下边)
     *
     * @param text
     * @return
     */
    public BillDetailHeadView setLine2Raw2(String text) {
        tvLine2Raw2.setText(text);
        return this;
    }

    /**
     * 设置信息第三行的左边文字
     *
     * @param text
     * @param date
     * @return
     */
    public BillDetailHeadView setLine3Raw1(String text, String date) {
        // As with setLine1Raw1, a null text is shown as the word "null".
        tvLine3Raw1.setText(text + "");
        return this;
    }

    /**
     * 设置信息第三行的右边文字
     *
     * @param text
     * @return
     */
    public BillDetailHeadView setLine3Raw2(String text) {
        tvLine3Raw2.setText(text);
        return this;
    }
}
