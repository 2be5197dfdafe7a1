package com.altevia.miaofen.main.bill.detail.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevia.miaofen.R;

/**
 * 账单分析列表：按账单种类（生活账单、手动记账）分组，子项为各自的账单类型。
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    // 分组：图标、标题、说明
    private int groups[][] = {{R.mipmap.life, R.string.add_bill_life_title, R.string.add_bill_life_hint},
            {R.mipmap.record, R.string.add_bill_manual_title, R.string.add_bill_manual_hint}};
    // 每组的账单类型：图标、名称
    private int types[][][] = {
            {{R.mipmap.water_rates, R.string.add_bill_life_water}, {R.mipmap.electricity, R.string.add_bill_life_electricity},
                    {R.mipmap.gas, R.string.add_bill_life_gas}, {R.mipmap.phone_icon, R.string.add_bill_life_phone},
                    {R.mipmap.wide_band, R.string.add_bill_life_internet}, {R.mipmap.cable_tv, R.string.add_bill_life_tv}},
            {{R.mipmap.rent, R.string.add_bill_manual_rent}, {R.mipmap.mortgage, R.string.add_bill_manual_mortgage},
                    {R.mipmap.social_security, R.string.add_bill_manual_social_security},
                    {R.mipmap.accumulation_fund, R.string.add_bill_manual_accumulation_fund},
                    {R.mipmap.insurance, R.string.add_bill_manual_insurance}, {R.mipmap.education, R.string.add_bill_manual_education},
                    {R.mipmap.other, R.string.add_bill_manual_other}}};

    public MyExpandableListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return types[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return types[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_add_bill, null);
        }
        ((ImageView) convertView.findViewById(R.id.bill_icon)).setImageResource(groups[groupPosition][0]);
        ((TextView) convertView.findViewById(R.id.bill_title)).setText(groups[groupPosition][1]);
        ((TextView) convertView.findViewById(R.id.bill_hint)).setText(groups[groupPosition][2]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bill_type, null);
        }
        ((ImageView) convertView.findViewById(R.id.bill_icon)).setImageResource(types[groupPosition][childPosition][0]);
        ((TextView) convertView.findViewById(R.id.bill_title)).setText(types[groupPosition][childPosition][1]);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
