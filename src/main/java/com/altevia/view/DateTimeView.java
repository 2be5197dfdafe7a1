/*
 * Compact date display with a bill-date line, a month and a year. Construction inflates the layout
 * returned by getLayout and binds three text views by id. The setDisplay methods chain the three
 * setters. The bill-date view is hidden whenever its text is null or empty, which the two-argument
 * setDisplay always causes.
 */
package com.altevia.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altevia.miaofen.R;

public class DateTimeView extends FrameLayout {
    private TextView tvBillDate;
    private TextView tvYear;
    private TextView tvMonth;

    public DateTimeView(Context context) {
        this(context, null);
    }

    public DateTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(21)
    public DateTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Called from initView during construction, so a subclass override runs before that subclass's
     * own field initializers. Any layout it returns needs tv_month, tv_year and tv_bill_date, or
     * the fields stay null.
     */
    @LayoutRes
    protected int getLayout() {
        return R.layout.date_time_view;
    }

    protected void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(getLayout(), this);
        tvMonth = (TextView) findViewById(R.id.tv_month);
        tvYear = (TextView) findViewById(R.id.tv_year);
        tvBillDate = (TextView) findViewById(R.id.tv_bill_date);
    }

    public DateTimeView setDisplay(String billDate, String month, String year) {
        return setBillDate(billDate).setMonth(month).setYear(year);
    }

    public DateTimeView setDisplay(String month, String year) {
        // Passes null for the bill date, which hides that line.
        return setBillDate(null).setMonth(month).setYear(year);
    }

    public DateTimeView setBillDate(String billDate) {
        tvBillDate.setText(billDate);
        // Null or empty text gives GONE and any other text gives VISIBLE; for example "" hides the
        // line and "05" shows it.
        tvBillDate.setVisibility(TextUtils.isEmpty(billDate) ? GONE : VISIBLE);
        return this;
    }

    public DateTimeView setMonth(String month) {
        tvMonth.setText(month);
        return this;
    }

    public DateTimeView setYear(String year) {
        tvYear.setText(year);
        return this;
    }
}
