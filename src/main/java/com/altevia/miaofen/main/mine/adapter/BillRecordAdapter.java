/*
 * Lists the orders of the current bill in the shared item_record row: the order name, the period
 * text and the amount due. It reuses ConsumeRecordAdapter.RecordHolder, so the row layout must
 * contain that holder's three text views.
 */
package com.altevia.miaofen.main.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.altevia.base.AbsBaseAdapter;
import com.altevia.bean.mine.MyBillBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.etakeout.adapter.ConsumeRecordAdapter.RecordHolder;

import java.util.List;

/**
 * 本期账单明细：订单、期数、本期应还（元）
 */
public class BillRecordAdapter extends AbsBaseAdapter<MyBillBean.OrderListBean, RecordHolder> {

    public BillRecordAdapter(Context context, List<MyBillBean.OrderListBean> data) {
        super(context, data);
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        MyBillBean.OrderListBean bean = getItem(position);
        holder.tvName.setText(bean.getOrderName());
        holder.tvDate.setText(bean.getPeriodInfo());
        // Unlike the adapters that work in fen, this one puts the payment into the common_money
        // pattern as it comes, with no division by 100.
        holder.tvAmount.setText(String.format(context.getString(R.string.common_money), bean.getPayment()));
    }
}
