/*
 * Lists consumption records, binding each ListBean to one item_record row whose three text views
 * show the shop and product, the consume time, and an amount converted from fen to yuan.
 * AbsBaseAdapter supplies the data list, the context and getItem. onCreateViewHolder inflates the
 * row and onBindViewHolder fills it. RecordHolder is reused by the mine record adapters, which put
 * other fields into the same three views.
 */
package com.altevia.miaofen.main.etakeout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevia.base.AbsBaseAdapter;
import com.altevia.bean.etake.ConsumeBean;
import com.altevia.miaofen.R;
import com.altevia.utils.EcomUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 消费记录：商城和商品、时间、金额（分转元）
 */
public class ConsumeRecordAdapter extends AbsBaseAdapter<ConsumeBean.ListBean, ConsumeRecordAdapter.RecordHolder> {

    public ConsumeRecordAdapter(Context context, List<ConsumeBean.ListBean> data) {
        super(context, data);
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but is not attached here.
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        ConsumeBean.ListBean bean = getItem(position);
        // EcomUtil.getName turns a known provider code into the shop name and returns any other
        // value unchanged, so an unknown code is shown as it is, before the product name.
        holder.tvName.setText(EcomUtil.getName(bean.getProviderCode()) + " " + bean.getProductName());
        holder.tvDate.setText(bean.getConsumeTime());
        // The amount is cents as text: "12345" parses to 12345.0, is divided to 123.45 and
        // formatted as "123.45" into the common_money pattern; text that is not a number makes
        // Double.valueOf throw.
        holder.tvAmount.setText(String.format(context.getString(R.string.common_money),
                new DecimalFormat("0.00").format(Double.valueOf(bean.getAmount()) / 100)));
    }

    /**
     * One row of item_record; the mine adapters use the same row.
     */
    public static class RecordHolder extends AbsBaseAdapter.AbsHolder {
        public TextView tvName, tvDate, tvAmount;

        public RecordHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so later binds do not search the row again.
            tvName = (TextView) itemView.findViewById(R.id.tv_record_name);
            tvDate = (TextView) itemView.findViewById(R.id.tv_record_date);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_record_amount);
        }
    }
}
