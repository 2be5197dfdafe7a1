/*
 * Binds each cart product into a selectable row showing its image, name, introduction, price, an
 * estimated monthly installment and quantity. The checkbox is ticked when the product's id is in
 * keepList. Taps on the checkbox and the compare button go to the adapter's item-child click
 * handling, so the host reacts to them and maintains keepList.
 */
package com.altevia.miaofen.main.bill.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.bean.bill.EcomCartBean;
import com.altevia.miaofen.R;
import com.altevia.utils.UrlUtils;

import java.util.List;

public class ChoiceEcomAdapter extends BaseQuickAdapter<EcomCartBean.ShopsBean> {
    /**
     * Products already chosen. The same list object is read on every bind, so the owner's edits
     * show on the next redraw.
     */
    List<EcomCartBean.ShopsBean> keepList;

    public ChoiceEcomAdapter(int layoutResId, List<EcomCartBean.ShopsBean> data, List<EcomCartBean.ShopsBean> keepList) {
        super(layoutResId, data);
        this.keepList = keepList;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EcomCartBean.ShopsBean shopsBean) {
        if (shopsBean.productImageUrl != null) {
            Glide.with(mContext).load(UrlUtils.getUrl(shopsBean.productImageUrl)).fitCenter().into((ImageView) baseViewHolder.getView(R.id.iv_choice));
        }
        baseViewHolder.setText(R.id.tv_title, shopsBean.productName);
        baseViewHolder.setText(R.id.tv_detail, shopsBean.introduce);
        // The price string is divided by 100 for display. A null or non-numeric price makes
        // parseDouble throw.
        double total = Double.parseDouble(shopsBean.price) / 100;
        baseViewHolder.setText(R.id.tv_total, total + "");
        // Adding 0.5 before the int cast rounds to the nearest whole number. For a price of
        // "120000", total is 1200.0 and stage is (int)(100 + 7.8 + 0.5) = 108. A stage of 0 is
        // shown as 1.
        int stage = (int) (total / 12 + total * 0.0065 + 0.5);
        baseViewHolder.setText(R.id.tv_stage, "月供: ￥" + (stage == 0 ? 1 : stage) + " 起");
        baseViewHolder.setText(R.id.tv_num, "x" + shopsBean.remainingQty);

        baseViewHolder.setOnClickListener(R.id.cb_choice, new OnItemChildClickListener());
        // Rows are recycled, so the checkbox is set on every bind. It ends checked on the first
        // matching id, and unchecked when keepList is empty or its last entry also fails to match.
        if (keepList.size() > 0) {
            for (int i = 0; i < keepList.size(); i++) {
                if (shopsBean.productId.equals(keepList.get(i).productId)) {
                    baseViewHolder.setChecked(R.id.cb_choice, true);
                    break;
                } else if (i == keepList.size() - 1) {
                    baseViewHolder.setChecked(R.id.cb_choice, false);
                }
            }
        } else {
            baseViewHolder.setChecked(R.id.cb_choice, false);

        }

        baseViewHolder.setOnClickListener(R.id.btn_compare, new OnItemChildClickListener());
    }
}
