/*
 * Lists cash-out and instalment records in the shared item_record row through
 * ConsumeRecordAdapter.RecordHolder. The fields go into the views differently from the consume
 * list: the status text takes the name view, the order time takes the date view, and the loan
 * amount in fen is shown in yuan.
 */
package com.altevia.miaofen.main.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.altevia.base.AbsBaseAdapter;
import com.altevia.bean.mine.OrderListBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.etakeout.adapter.ConsumeRecordAdapter.RecordHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 取现、分期记录：时间、金额（分转元）、状态
 */
public class CashRecordAdapter extends AbsBaseAdapter<OrderListBean.ListBean, RecordHolder> {

    public CashRecordAdapter(Context context, List<OrderListBean.ListBean> data) {
        super(context, data);
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        OrderListBean.ListBean bean = getItem(position);
        holder.tvDate.setText(bean.getOrderTime());
        // A loan amount of "50000" parses to 50000.0, is divided to 500.0 and is formatted as
        // "500.00"; text that is not a number makes Double.valueOf throw.
        holder.tvAmount.setText(String.format(context.getString(R.string.common_money),
                new DecimalFormat("0.00").format(Double.valueOf(bean.getLoanAmount()) / 100)));
        holder.tvName.setText(bean.getStatusInfo());
    }
}
