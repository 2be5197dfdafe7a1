/*
 * Shows the cart as an expandable list. Each group is one shop, headed by the provider name and
 * logo looked up from its providerCode, and each child is one of that shop's products. A child's
 * checkbox starts checked when its productId is in idList. A tap reports the new checked state and
 * the productId to the ChangeListener passed to the constructor. The adapter only reads idList;
 * changing it is left to the listener's owner.
 */
package com.altevia.miaofen.main.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.bean.bill.EcomCartBean;
import com.altevia.bean.bill.StageListBean;
import com.altevia.miaofen.R;
import com.altevia.utils.ConvertUtils;
import com.altevia.utils.EcomUtil;
import com.altevia.utils.StageUtils;
import com.altevia.utils.UrlUtils;

import java.util.List;

public class ShoppingCartAdapter extends BaseExpandableListAdapter {

    private List<StageListBean.Shops> list;
    private Context context;
    private List<String> idList;

    /**
     * The arguments are kept by reference. idList is consulted on every child bind, so the owner's
     * edits show on the next redraw.
     */
    public ShoppingCartAdapter(Context context, List<StageListBean.Shops> list, ChangeListener ListChange, List<String> idList) {
        this.context = context;
        this.list = list;
        listener = ListChange;
        this.idList = idList;

    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null shop counts as having no products.
        return list.get(groupPosition) == null ? 0 : list.get(groupPosition).products.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).products.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // A recycled view already carries its GroupHolder as its tag, so inflation and view
        // lookups happen only for new views.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_cart_title, parent, false);
            groupHolder = new GroupHolder(view);
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }
        StageListBean.Shops shops = list.get(groupPosition);
        groupHolder.tvEcomName.setText(EcomUtil.getName(shops.providerCode));
        groupHolder.ivTitleEcom.setImageResource(EcomUtil.getDrawableId(shops.providerCode));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, final boolean isLastChild, View view, ViewGroup parent) {
        final ChildHOlder childHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_stage_cart, parent, false);
            childHolder = new ChildHOlder(view);
            view.setTag(childHolder);
        } else {
            childHolder = (ChildHOlder) view.getTag();
        }
        EcomCartBean.ShopsBean shopsBean = list.get(groupPosition).products.get(childPosition);
        Glide.with(context).load(UrlUtils.getUrl(shopsBean.productImageUrl)).centerCrop().into(childHolder.ivChoice);
        childHolder.tvTitle.setText(shopsBean.productName);
        childHolder.tvDetail.setText(shopsBean.introduce);
        // The shown price is the parsed integer divided by 100.0, so "12999" becomes ￥129.99.
        childHolder.tvTotal.setText("￥" + ConvertUtils.tryParseInt(shopsBean.price) / 100.0);
        // The installment is based on price times quantity. A price of "12999" and a quantity of
        // "2" give the string "25998", which is passed to StageUtils.getIntagerStage.
        String str = ConvertUtils.tryParseInt(shopsBean.price) * ConvertUtils.tryParseInt(shopsBean.remainingQty) + "";
        childHolder.tvStage.setText("月供: ￥" + StageUtils.getIntagerStage(str) + " 起");
        childHolder.tvNum.setText("x" + shopsBean.remainingQty);
        final String productId = shopsBean.productId;

        // Reset on every bind because views are reused. The checkbox ends checked on the first
        // matching id, and unchecked when idList is empty or no entry matches.
        if (idList.size() > 0) {
            for (int index = 0; index < idList.size(); index++) {
                if (productId.equals(idList.get(index))) {
                    childHolder.cbGoodChoice.setChecked(true);
                    break;
                } else if (index == idList.size() - 1) {
                    childHolder.cbGoodChoice.setChecked(false);
                }
            }
        } else {
            childHolder.cbGoodChoice.setChecked(false);

        }
        // A CheckBox toggles before its click listener runs, so isChecked here is the state after
        // the tap. The listener is replaced on each bind and captures this row's productId.
        childHolder.cbGoodChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onChange(childHolder.cbGoodChoice.isChecked(), productId);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the shop header's logo and name views and is stored as the group view's tag.
     */
    public class GroupHolder {
        public ImageView ivTitleEcom;
        public TextView tvEcomName;

        public GroupHolder(View v) {
            ivTitleEcom = (ImageView) v.findViewById(R.id.iv_title_ecom);
            tvEcomName = (TextView) v.findViewById(R.id.tv_ecom_name);
        }
    }

    /**
     * Caches the product row's views and is stored as the child view's tag so getChildView can
     * reuse them.
     */
    public class ChildHOlder {
        public CheckBox cbGoodChoice;
        public ImageView ivChoice;
        public TextView tvTitle;
        public TextView tvDetail;
        public TextView tvTotal;
        public TextView tvStage;
        public TextView tvNum;

        public ChildHOlder(View v) {
            cbGoodChoice = (CheckBox) v.findViewById(R.id.cb_good_choice);
            ivChoice = (ImageView) v.findViewById(R.id.iv_choice);
            tvTitle = (TextView) v.findViewById(R.id.tv_title);
            tvDetail = (TextView) v.findViewById(R.id.tv_detail);
            tvTotal = (TextView) v.findViewById(R.id.tv_total);
            tvStage = (TextView) v.findViewById(R.id.tv_stage);
            tvNum = (TextView) v.findViewById(R.id.tv_num);
        }
    }

    /**
     * Callback for checkbox taps. isChoice is the checkbox state after the tap, and productId
     * identifies the product.
     */
    public interface ChangeListener {
        void onChange(boolean isChoice, String productId);
    }

    /**
     * Set once in the constructor and used by every child checkbox listener.
     */
    private ChangeListener listener;
}
