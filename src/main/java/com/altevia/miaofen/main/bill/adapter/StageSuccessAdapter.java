/*
 * Binds each product of an order into a row showing the product image, the provider logo and name
 * from providerCode, the price, the title and the introduction. Taps on the buy button go to the
 * adapter's item-child click handling for the host to act on.
 */
package com.altevia.miaofen.main.bill.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.bean.bill.OrderProgressBean;
import com.altevia.miaofen.R;
import com.altevia.utils.ConvertUtils;
import com.altevia.utils.EcomUtil;
import com.altevia.utils.UrlUtils;

import java.util.List;

public class StageSuccessAdapter extends BaseQuickAdapter<OrderProgressBean.ShopsBean> {

    public StageSuccessAdapter(int layoutResId, List<OrderProgressBean.ShopsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderProgressBean.ShopsBean shopsBean) {
        Glide.with(mContext).load(UrlUtils.getUrl(shopsBean.getProductImageUrl())).centerCrop().into((ImageView) baseViewHolder.getView(R.id.iv_choice));
        // getDrawableId gives a drawable resource id, which Glide loads in the same way as the
        // image URL above.
        Glide.with(mContext).load(EcomUtil.getDrawableId(shopsBean.getProviderCode())).into((ImageView) baseViewHolder.getView(R.id.iv_title_ecom));
        // The price is parsed with ConvertUtils.tryParseDouble, with 1 as its second argument, and
        // divided by 100, so "4500" shows as ￥45.0.
        baseViewHolder.setText(R.id.tv_total, "￥" + ConvertUtils.tryParseDouble(shopsBean.getPrice(), 1) / 100);
        baseViewHolder.setText(R.id.tv_title, shopsBean.getProductName());
        baseViewHolder.setText(R.id.tv_detail, shopsBean.getIntroduce());
        baseViewHolder.setText(R.id.tv_ecom_name, EcomUtil.getName(shopsBean.getProviderCode()));
        baseViewHolder.setOnClickListener(R.id.btn_buy, new OnItemChildClickListener());
    }
}
