/*
 * Fills each search result row from a SearchBean. Glide loads the product picture, and the name,
 * price, monthly sale quantity and sale mode go into text views. A provider icon is chosen from
 * the provider name. Where a value is absent or unmatched, the row gets empty text or a cleared
 * image.
 */
package com.altevia.miaofen.main.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.bean.home.SearchBean;
import com.altevia.miaofen.R;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchBean> {
    public SearchResultAdapter(int reId, List<SearchBean> list){
        super(reId, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchBean searchBean) {

        Glide.with(mContext).load(searchBean.getProductUrl()).into((ImageView) baseViewHolder.getView(R.id.iv_pic));
        baseViewHolder.setText(R.id.tv_name,searchBean.getProductName());
        // The price string is shown as it comes, with none of the division by 100 that the
        // category list applies.
        baseViewHolder.setText(R.id.tv_total,searchBean.getPrice());
        baseViewHolder.setText(R.id.tv_num,"评论数: "+searchBean.getMonthSaleQty());
        // Rows are recycled, so the else branch writes empty text to clear a sale mode left by an
        // earlier item. A non-null mode is shown in parentheses.
        if (searchBean.getSaleMode() != null) {
            baseViewHolder.setText(R.id.tv_self, "(" + searchBean.getSaleMode() + ")");

        }else {
            baseViewHolder.setText(R.id.tv_self, "");

        }
        // The provider icon is picked by substring match on the provider name, checked in this
        // order. The first match wins, and a name matching none clears the row's icon.
        String ecom = searchBean.getProviderName();
        if(ecom.contains("淘宝")||ecom.contains("天猫")){
            Glide.with(mContext).load(R.mipmap.icon_ds36_tb).into((ImageView) baseViewHolder.getView(R.id.iv_ecom));
        }else if(ecom.contains("京东")){
            Glide.with(mContext).load(R.mipmap.icon_ds36_jd).into((ImageView) baseViewHolder.getView(R.id.iv_ecom));
        }else if(ecom.contains("一号店")){
            Glide.with(mContext).load(R.mipmap.icon_ds36_yhd).into((ImageView) baseViewHolder.getView(R.id.iv_ecom));
        }else if(ecom.contains("亚马逊")){
            Glide.with(mContext).load(R.mipmap.icon_ds36_ymx).into((ImageView) baseViewHolder.getView(R.id.iv_ecom));
        }else if(ecom.contains("唯品会")){
            Glide.with(mContext).load(R.mipmap.icon_ds36_wph).into((ImageView) baseViewHolder.getView(R.id.iv_ecom));
        }else if(ecom.contains("当当")){
            Glide.with(mContext).load(R.mipmap.icon_ds36_dd).into((ImageView) baseViewHolder.getView(R.id.iv_ecom));
        }else if(ecom.contains("国美")){
            Glide.with(mContext).load(R.mipmap.icon_ds36_gm).into((ImageView) baseViewHolder.getView(R.id.iv_ecom));
        }else if(ecom.contains("苏宁")){
            Glide.with(mContext).load(R.mipmap.icon_ds36_sn).into((ImageView) baseViewHolder.getView(R.id.iv_ecom));
        }else {
            // Clearing the image matters for recycled rows, which would otherwise keep the
            // previous item's provider icon.
            Glide.clear((ImageView) baseViewHolder.getView(R.id.iv_ecom));
        }
    }
}
