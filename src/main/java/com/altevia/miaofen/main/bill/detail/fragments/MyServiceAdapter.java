/*
 * Lists the names in the bill_detail_services string array, one text row each. The array is read
 * once in the constructor, so count, item and view all index that same array; item ids are just
 * positions.
 */
package com.altevia.miaofen.main.bill.detail.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altevia.miaofen.R;

/**
 * 服务列表：每行一项信用卡服务，名称来自 bill_detail_services。
 */
public class MyServiceAdapter extends BaseAdapter {

    private Context context;
    private String[] services;

    public MyServiceAdapter(Context context) {
        this.context = context;
        services = context.getResources().getStringArray(R.array.bill_detail_services);
    }

    @Override
    public int getCount() {
        return services.length;
    }

    @Override
    public String getItem(int position) {
        return services[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its view; the text is set on every call so it never shows
            // another row's name.
            convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(services[position]);
        return convertView;
    }
}
