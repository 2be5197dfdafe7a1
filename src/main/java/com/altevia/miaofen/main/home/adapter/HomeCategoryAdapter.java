/*
 * Fills each product row in the category list. Glide loads the product image and a provider icon,
 * and the text shows the name, the total price and a monthly amount whose figure is drawn in red.
 */
package com.altevia.miaofen.main.home.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.bean.home.GoodBean;
import com.altevia.miaofen.R;
import com.altevia.utils.ConvertUtils;
import com.altevia.utils.EcomUtil;
import com.altevia.utils.StageUtils;
import com.altevia.utils.UrlUtils;

import java.util.List;

public class HomeCategoryAdapter extends BaseQuickAdapter<GoodBean.ListBean> {


    public HomeCategoryAdapter(int layoutResId, List<GoodBean.ListBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodBean.ListBean listBean) {
        Glide.with(mContext).load(UrlUtils.getUrl(listBean.getProductUrl())).centerCrop().into((ImageView) baseViewHolder.getView(R.id.iv_good));
        baseViewHolder.setText(R.id.tv_name, listBean.getProductName());
        // The parsed price is divided by 100.0 for display, so a parsed 12345 shows as 123.45.
        baseViewHolder.setText(R.id.tv_price, "总价:￥"+ (ConvertUtils.tryParseDouble(listBean.getPrice(),1))/100.0);
        String month = ""+StageUtils.getIntagerStage(listBean.getPrice());
        String content = "月供: ￥" + month + " 起";
        SpannableString ss = new SpannableString(content);
        // The red span starts at the currency sign and covers it plus the month digits. For month
        // "58" it colours the three characters of "￥58", leaving the prefix and suffix in the
        // default colour.
        ss.setSpan(new ForegroundColorSpan(Color.RED), content.indexOf("￥"), content.indexOf("￥") + month.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        baseViewHolder.setText(R.id.tv_stage, ss);
        String ecom = listBean.getProviderName();
        Glide.with(mContext).load(EcomUtil.getDrawableId(ecom)).into((ImageView) baseViewHolder.getView(R.id.iv_ecom));
    }
}
