/*
 * Footer view for a bill's detail screen. Construction inflates bill_detail_footer into this
 * LinearLayout and binds its views. Chainable setters then fill the sync label, update time and
 * amounts, with each amount prefixed by its label and a ¥ sign. setPaid and setLowest share one
 * divider, so null for either amount hides it. setButton and setReflush store their listener in
 * the same field.
 */
package com.altevia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.miaofen.R;

/**
 * bill_detail_footerView的控制
 */
public class BillDetalFooterView extends LinearLayout {
    protected TextView tvSynchro;
    protected TextView tvUpDate;
    protected TextView tvPaid;
    protected TextView tvLowest;
    protected TextView tvRest;
    protected Button button;
    protected ImageView ivRefresh;
    /**
     * Shared by setButton and setReflush, so it holds whichever non-null listener came last. Each
     * view keeps its own listener regardless.
     */
    protected OnClickListener listener = null;
    protected View devider;

    public BillDetalFooterView(Context context) {
        this(context, null);
    }

    public BillDetalFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillDetalFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(value = 21)
    public BillDetalFooterView(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        // Inflates with this as the root so the footer's views become children and findViewById on
        // this finds them.
        LayoutInflater.from(context).inflate(R.layout.bill_detail_footer, this);
        tvSynchro = (TextView) this.findViewById(R.id.tv_detail_footer_synchro);
        tvUpDate = (TextView) this.findViewById(R.id.tvdetail_footer_data);
        tvPaid = (TextView) this.findViewById(R.id.tvdetail_footer_paid);
        tvLowest = (TextView) this.findViewById(R.id.tvdetail_footer_lowest);
        tvRest = (TextView) this.findViewById(R.id.tvdetail_footer_rest);
        button = (Button) this.findViewById(R.id.btn_detail_footer);
        ivRefresh = (ImageView) this.findViewById(R.id.iv_detail_footer_reflush);
        devider = this.findViewById(R.id.devider);
    }

    /**
     * 底部同步文本信息
     *
     * @param flag
     * @return
     */
    public BillDetalFooterView setSynchro(boolean flag) {

        // The flag only picks between two fixed labels: true shows 账单同步, false shows 同步网银.
        if(flag){
            tvSynchro.setText("账单同步");
        }else{
            tvSynchro.setText("同步网银");
        }
        return this;
    }

    /**
     * 底部更新时间
     *
     * @param updateTime
     * @return
     */
    public BillDetalFooterView setUpDate(String updateTime) {
        tvUpDate.setText(updateTime);
        return this;
    }

    /**
     * 底部还款信息
     *
     * @param paid
     * @return
     */
    public BillDetalFooterView setPaid(String paid) {
        // A null amount hides the divider and the paid text; a later non-null call sets text but
        // does not make them visible again.
        if(paid==null){
            devider.setVisibility(GONE);
            tvPaid.setVisibility(GONE);
        }else{
            // For example, paid "120.50" is shown as "还款 ¥120.50".
            tvPaid.setText("还款 ¥" + paid);
        }
        return this;
    }

    /**
     * 底部最低
     *
     * @param lowest
     * @return
     */
    public BillDetalFooterView setLowest(String lowest) {
        // Uses the same divider as setPaid, so a null lowest hides it even when the paid amount is
        // shown.
        if(lowest==null){
            devider.setVisibility(GONE);
            tvLowest.setVisibility(GONE);
        }else{
            tvLowest.setText("最低 ¥" + lowest);
        }
        return this;
    }

    /**
     * 底部余额
     *
     * @param rest
     * @return
     */
    public BillDetalFooterView setRest(String rest) {
        // Always makes the view visible. A null rest is shown as "余额 ¥null".
        tvRest.setText("余额 ¥" + rest);
        tvRest.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 底部按钮点击事件
     *
     * @param btntext
     * @param listener
     * @return
     */
    public BillDetalFooterView setButton(String btntext, View.OnClickListener listener) {
        button.setText(btntext);
        // A null listener keeps whatever listener the button already had.
        if (listener != null) {
            this.listener = listener;
            button.setOnClickListener(this.listener);
        }
        return this;
    }

    /**
     * 点击刷新
     *
     * @param listener
     * @return
     */
    public BillDetalFooterView setReflush(View.OnClickListener listener) {
        // Overwrites the same listener field that setButton uses.
        if (listener != null) {
            this.listener = listener;
            ivRefresh.setOnClickListener(this.listener);
        }
        return this;
    }
}
