/*
 * Adapter for an expandable bill list with four groups and four children each, both taken from
 * fixed string tables. Group and child rows are inflated from their own layouts, and each row
 * keeps a ViewHolder as its tag. A recycled row therefore reuses the views it already looked up.
 * The flags isOut and isIncome decide how the rows are styled, and each group's arrow follows its
 * expanded state.
 */
package com.altevia.miaofen.main.bill.detail.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.miaofen.R;
import com.altevia.view.DateTimeView;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Read by getGroupView: true shows the linearLayout block and hides both date views, with the
     * count in black; false hides the block, shows the date views and colours the count red.
     */
    private boolean isOut = true;
    /**
     * Read by getChildView: true colours each child's amount green, false colours it red.
     */
    private boolean isIncome = true;
    private Context context;
    // 父item的类别
    private String armTypes[] = {"WORD", "EXCEL", "EMAIL", "PPT"};
    // 每个类别下子item的名称
    private String arms[][] = {{"文档编辑", "文档排版", "文档处理", "文档打印"},
            {"表格编辑", "表格排版", "表格处理", "表格打印"},
            {"收发邮件", "管理邮箱", "登录登出", "注册绑定"},
            {"演示编辑", "演示排版", "演示处理", "演示打印"}
    };

    // 这里是直接传递的上下文对象
    public MyExpandableListAdapter(Context context) {
        this.context = context;
    }


    // 父item的数量
    @Override
    public int getGroupCount() {
        return armTypes.length;
    }


    // 子item的数量，这里需要通过父item 来获取
    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition must be 0 to 3, the row count of arms; any other value throws
        // ArrayIndexOutOfBoundsException.
        return arms[groupPosition].length;
    }


    // 根据 父item 的position获取子item的数据
    @Override
    public Object getGroup(int groupPosition) {
        // Returns the group's whole String[] of child names, not its label from armTypes.
        return arms[groupPosition];
    }


    // 获取单个子item的数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return arms[groupPosition][childPosition];
    }


    // 获取每个父item的id，直接返回父节点的下标
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    // 获取父item的的视图
    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        ViewHolder holder;
        boolean state;
        // The style is read from the field on every bind, so changing isOut takes effect when the
        // list redraws its rows.
        state = isOut;
        // A row is inflated and looked up only once; a recycled convertView already carries its
        // ViewHolder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_bill_groupview, null);
            holder.initGroupView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.linearLayout.setVisibility(state ? View.VISIBLE : View.GONE);
        holder.groupDateTime.setVisibility(state ? View.GONE : View.VISIBLE);
        holder.groupTimeView.setVisibility(state ? View.GONE : View.VISIBLE);
        holder.groupTvCount.setTextColor(state ? context.getResources().getColor(R.color.font_black) : context.getResources().getColor(R.color.font_red_f56));
        // The arrow depends on the expanded state: down_arrow while expanded, up_arrow while
        // collapsed.
        if (isExpand) {
            holder.groupIvArrowW.setBackgroundResource(R.mipmap.down_arrow);
        } else {
            holder.groupIvArrowW.setBackgroundResource(R.mipmap.up_arrow);
        }
        return convertView;
    }


    // 获取父item的id一样，得到每个子item的ID
    // 这里我们也直接返回其下标
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the index within its group, so child 2 of group 0 and child 2 of group 1 both
        // return 2.
        return childPosition;
    }


    // true代表id是稳定不变的
    @Override
    public boolean hasStableIds() {
        return true;
    }

    // 获取子item的视图
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_bill_childview, null);
            holder.initChildView(convertView);
            convertView.setTag(holder);
        } else {
            // The tag holds a holder filled by initChildView, because child rows are inflated only
            // in getChildView.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.childCount.setTextColor(isIncome ? context.getResources().getColor(R.color.font_green_ffa) : context.getResources().getColor(R.color.font_red_ffa));
        return convertView;
    }


    // 子item是否可以选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    /**
     * One holder class serves both row kinds, but only the fields its init method fills are
     * non-null. A group holder has no child fields and a child holder has no group fields.
     */
    static class ViewHolder {
        DateTimeView groupTimeView;
        ImageView groupIvArrowW;
        TextView groupTvCount;
        TextView groupDateTime;
        LinearLayout linearLayout;

        ImageView childIcons;
        TextView childKind;
        TextView childCount;
        TextView childType;
        TextView childcpaidDate;

        /**
         * Looks up the views in item_bill_groupview, once per inflated row.
         */
        void initGroupView(View convertView) {
            groupTimeView = (DateTimeView) convertView.findViewById(R.id.iv_bill_detail_groupview_timeview);
            groupIvArrowW = (ImageView) convertView.findViewById(R.id.iv_bill_detail_groupview_arrow);
            groupTvCount = (TextView) convertView.findViewById(R.id.tv_bill_detail_groupview_count);
            linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_bill_detail_groupview_notout);
            groupDateTime = (TextView) convertView.findViewById(R.id.tv_bill_detail_groupview_datetime);

        }

        /**
         * Looks up the views in item_bill_childview, once per inflated row; getChildView reads
         * only childCount.
         */
        void initChildView(View convertView) {
            childIcons = (ImageView) convertView.findViewById(R.id.iv_bill_detail_childview_icons);
            childKind = (TextView) convertView.findViewById(R.id.tv_bill_detail_childview_kind);
            childCount = (TextView) convertView.findViewById(R.id.tv_bill_detail_childview_count);
            childType = (TextView) convertView.findViewById(R.id.tv_bill_detail_childview_type);
            childcpaidDate = (TextView) convertView.findViewById(R.id.tv_bill_detail_childview_paiddate);
        }
    }
}
