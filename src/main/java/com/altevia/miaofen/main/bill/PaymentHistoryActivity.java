/*
 * Shows a list of payment records in a ListView. initData fills paymentHistories with six fixed
 * entries, and dataBind either creates the adapter over that same list or tells the existing
 * adapter to refresh. The adapter reuses row views and keeps a holder in each row's tag, so views
 * are looked up only when a row is inflated.
 */
package com.altevia.miaofen.main.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.PaymentHistory;
import com.altevia.miaofen.R;
import com.altevia.view.DateTimeView;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryActivity extends AbsBaseActivity {

    @Bind(R.id.lv_payment_history)
    ListView lvPaymentHistory;

    /**
     * Shared by reference with the adapter, so clearing and refilling it here changes what the
     * adapter shows.
     */
    List<PaymentHistory> paymentHistories;
    PaymentHistoryAdapter baseAdapter;

    @Override
    protected int layout() {
        return R.layout.bill_payment_history_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this)
                .withBackGrayIcon()
                .setMiddleTitleText(getString(R.string.payment_history))
        ;
    }

    /**
     * Reuses the list if it exists, clearing it first so a repeat call does not double the
     * entries.
     */
    @Override
    protected void initData() {
        if (paymentHistories == null) {
            paymentHistories = new ArrayList<>(5);
        } else {
            paymentHistories.clear();
        }

        // Each entry gives the bill period as a date range plus month and year, the amount as
        // preformatted text, and the payment day and time.
        paymentHistories.add(new PaymentHistory().setMonth("2").setYear("2016").setBillDate("02.13-03.12")
                .setMoney("$2,220.00").setPayDate("3月20日").setPayTime("09:00:00"));
        paymentHistories.add(new PaymentHistory().setMonth("3").setYear("2016").setBillDate("03.13-04.12")
                .setMoney("$2,220.00").setPayDate("4月20日").setPayTime("09:00:00"));
        paymentHistories.add(new PaymentHistory().setMonth("4").setYear("2016").setBillDate("04.13-05.12")
                .setMoney("$200,220.00").setPayDate("5月20日").setPayTime("09:00:00"));
        paymentHistories.add(new PaymentHistory().setMonth("5").setYear("2016").setBillDate("05.13-06.12")
                .setMoney("$2,220.00").setPayDate("6月20日").setPayTime("09:00:00"));
        paymentHistories.add(new PaymentHistory().setMonth("6").setYear("2016").setBillDate("06.13-07.12")
                .setMoney("$245,220.00").setPayDate("7月20日").setPayTime("09:00:00"));
        paymentHistories.add(new PaymentHistory().setMonth("7").setYear("2016").setBillDate("07.13-08.12")
                .setMoney("$2,220.00").setPayDate("8月20日").setPayTime("09:00:00"));
    }

    /**
     * Relies on initData having filled paymentHistories first. The first call attaches a new
     * adapter; later calls only notify it, because it already holds the same list.
     */
    @Override
    protected void dataBind() {
        if (baseAdapter == null) {
            baseAdapter = new PaymentHistoryAdapter(this, paymentHistories);
            lvPaymentHistory.setAdapter(baseAdapter);
        } else {
            baseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter over a caller-supplied list, which it stores as given rather than copying. getCount
     * reports 0 for a null list.
     */
    public static class PaymentHistoryAdapter extends BaseAdapter {

        protected List<PaymentHistory> data;
        protected Context context;

        public PaymentHistoryAdapter(Context context, List<PaymentHistory> data) {
            super();
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public PaymentHistory getItem(int position) {
            // Returns null for a null list or a position past the end instead of throwing.
            return data != null && position < data.size() ? data.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when convertView is null and stores its holder in the tag. A
         * recycled row gets its holder back from the tag, and then every field is overwritten with
         * the current item.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PaymentHistoryHelper helper;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_payment_history, parent, false);
                helper = new PaymentHistoryHelper(convertView);
                convertView.setTag(helper);
            } else {
                helper = (PaymentHistoryHelper) convertView.getTag();
            }
            // Reads the list directly rather than through getItem, so it expects a non-null list
            // and a position below its size.
            PaymentHistory history = data.get(position);
            helper.dateTime.setDisplay(history.getBillDate(), history.getMonth(), history.getYear());
            helper.money.setText(history.getMoney());
            helper.payDate.setText(history.getPayDate());
            helper.payTime.setText(history.getPayTime());
            return convertView;
        }
    }

    /**
     * Holds the four views of one row. The constructor binds them through ButterKnife from the
     * inflated row view.
     */
    protected static class PaymentHistoryHelper {
        @Bind(R.id.date_time)
        protected DateTimeView dateTime;
        @Bind(R.id.tv_money)
        protected TextView money;
        @Bind(R.id.tv_pay_date)
        protected TextView payDate;
        @Bind(R.id.tv_pay_time)
        protected TextView payTime;
        protected PaymentHistoryHelper(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
