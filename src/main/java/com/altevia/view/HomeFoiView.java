/*
 * Shows up to three product cards. Each card has a shop icon, a product image, a name, a total
 * price, a styled monthly-payment line and a sold-out overlay. initView collects each kind of
 * child view into its own list in slot order 1 to 3, so setData fills card i from item i of the
 * list it is given. setData also keeps that list and attaches or removes the click listener on
 * each card. onClick reads the kept list at a fixed index for each card and opens HomeEcomActivity
 * tagged "foi". Cards only respond to taps after setData has run.
 */
package com.altevia.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.bean.home.GoodBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.home.HomeEcomActivity;
import com.altevia.utils.ConvertUtils;
import com.altevia.utils.EcomUtil;
import com.altevia.utils.StageUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFoiView extends LinearLayout implements View.OnClickListener {
    private ImageView ivFoiEcom1, ivFoiEcom2, ivFoiEcom3, ivFoiProduct1, ivFoiProduct2, ivFoiProduct3;
    private TextView tvFoiProductDescription1, tvFoiProductDescription2, tvFoiProductDescription3,
            tvFoiPrice1, tvFoiPrice2, tvFoiPrice3, tvFoiStage1, tvFoiStage2, tvFoiStage3;
    private RelativeLayout rlFoi1, rlFoi2, rlFoi3,rlSoldout1,rlSoldout2,rlSoldout3;

    /**
     * These lists are parallel: index i of every list refers to the same card, because each list
     * is filled in 1, 2, 3 order.
     */
    private List<ImageView> ecomList, productList;
    private List<TextView> descriptionList, priceList, stageList;
    private List<RelativeLayout> rlList,rlSoldOutList;
    /**
     * The list last passed to setData. onClick reads items 0 to 2 from it by position, so it has
     * to stay in step with what the cards show.
     */
    List<GoodBean.ListBean> list;
    private Context context;

    public HomeFoiView(Context context) {
        this(context,null);
    }

    public HomeFoiView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeFoiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.home_foi_view, this);

        ivFoiEcom1 = (ImageView) view.findViewById(R.id.iv_foi_ecom1);
        ivFoiEcom2 = (ImageView) view.findViewById(R.id.iv_foi_ecom2);
        ivFoiEcom3 = (ImageView) view.findViewById(R.id.iv_foi_ecom3);
        ecomList = new ArrayList<>();
        ecomList.add(ivFoiEcom1);
        ecomList.add(ivFoiEcom2);
        ecomList.add(ivFoiEcom3);

        ivFoiProduct1 = (ImageView) view.findViewById(R.id.iv_foi_product1);
        ivFoiProduct2 = (ImageView) view.findViewById(R.id.iv_foi_product2);
        ivFoiProduct3 = (ImageView) view.findViewById(R.id.iv_foi_product3);
        productList = new ArrayList<>();
        productList.add(ivFoiProduct1);
        productList.add(ivFoiProduct2);
        productList.add(ivFoiProduct3);


        tvFoiProductDescription1 = (TextView) view.findViewById(R.id.tv_foi_product_description1);
        tvFoiProductDescription2 = (TextView) view.findViewById(R.id.tv_foi_product_description2);
        tvFoiProductDescription3 = (TextView) view.findViewById(R.id.tv_foi_product_description3);
        descriptionList = new ArrayList<>();
        descriptionList.add(tvFoiProductDescription1);
        descriptionList.add(tvFoiProductDescription2);
        descriptionList.add(tvFoiProductDescription3);

        tvFoiPrice1 = (TextView) view.findViewById(R.id.tv_foi_price1);
        tvFoiPrice2 = (TextView) view.findViewById(R.id.tv_foi_price2);
        tvFoiPrice3 = (TextView) view.findViewById(R.id.tv_foi_price3);
        priceList = new ArrayList<>();
        priceList.add(tvFoiPrice1);
        priceList.add(tvFoiPrice2);
        priceList.add(tvFoiPrice3);

        tvFoiStage1 = (TextView) view.findViewById(R.id.tv_foi_stage1);
        tvFoiStage2 = (TextView) view.findViewById(R.id.tv_foi_stage2);
        tvFoiStage3 = (TextView) view.findViewById(R.id.tv_foi_stage3);
        stageList = new ArrayList<>();
        stageList.add(tvFoiStage1);
        stageList.add(tvFoiStage2);
        stageList.add(tvFoiStage3);

        rlFoi1 = (RelativeLayout) view.findViewById(R.id.rl_foi1);
        rlFoi2 = (RelativeLayout) view.findViewById(R.id.rl_foi2);
        rlFoi3 = (RelativeLayout) view.findViewById(R.id.rl_foi3);
        rlList = new ArrayList<>();
        rlList.add(rlFoi1);
        rlList.add(rlFoi2);
        rlList.add(rlFoi3);

        // These lookups call this view's findViewById and not the inflated root's. Because inflate
        // returned this, both search the same tree.
        rlSoldout1 = (RelativeLayout) findViewById(R.id.rl_soldout_1);
        rlSoldout2 = (RelativeLayout) findViewById(R.id.rl_soldout_2);
        rlSoldout3 = (RelativeLayout) findViewById(R.id.rl_soldout_3);
        rlSoldOutList = new ArrayList<>();
        rlSoldOutList.add(rlSoldout1);
        rlSoldOutList.add(rlSoldout2);
        rlSoldOutList.add(rlSoldout3);


    }


    /**
     * list must not be null. Only the first three items are shown. With fewer items, the remaining
     * slots keep whatever they showed before, but no longer open anything when tapped.
     */
    public void setData(List<GoodBean.ListBean> list) {
        this.list = list;
        // Caps the number of filled cards at three, so 5 items fill 3 cards and 2 items fill 2
        // cards.
        int count = list.size() > 3 ? 3 : list.size();
        for (int i = 0; i < count; i++) {
            GoodBean.ListBean bean = list.get(i);
            int remainingQty = ConvertUtils.tryParseInt(bean.getRemainingQty());
            // Only a quantity above zero hides the overlay and attaches the click listener. Zero
            // or a negative value shows the overlay and removes the listener.
            if(remainingQty>0){
                rlSoldOutList.get(i).setVisibility(INVISIBLE);
                rlList.get(i).setOnClickListener(this);
            }else {
                rlSoldOutList.get(i).setVisibility(VISIBLE);
                rlList.get(i).setOnClickListener(null);
            }
            // The icon is set here from getImageId, and later in the loop Glide loads EcomUtil's
            // drawable for the same provider into the same ImageView.
            ecomList.get(i).setImageResource(getImageId(bean.getProviderName()));
            Glide.with(context).load(bean.getProductUrl()).centerCrop().into(productList.get(i));
            descriptionList.get(i).setText(bean.getProductName());
            // The parsed price is divided by 100 for display. A price of "129900" shows as "总价:
            // ￥1299.0", because double concatenation keeps the ".0".
            priceList.get(i).setText("总价: ￥" + ConvertUtils.tryParseDouble(bean.getPrice(), 1).doubleValue() / 100.0);
            String monthPay = "￥" + StageUtils.getIntagerStage(bean.getPrice());
            String stege = "月供: " + monthPay + " 起";
            SpannableString ss = new SpannableString(stege);
            // The span starts at the index of "￥" and is as long as monthPay, so only the amount
            // is red and 14dip. For example, with monthPay "￥54" the line is "月供: ￥54 起", "￥" sits
            // at index 4, and the span covers [4,7).
            ss.setSpan(new ForegroundColorSpan(Color.RED), stege.indexOf("￥"), stege.indexOf("￥") + monthPay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(14, true), stege.indexOf("￥"), stege.indexOf("￥") + monthPay.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stageList.get(i).setText(ss);

            String name = list.get(i).getProviderName();
            Glide.with(context).load(EcomUtil.getDrawableId(name)).into(ecomList.get(i));
        }
        // Cards beyond count lose their listener. With one item, cards 2 and 3 can't be tapped, so
        // onClick never calls list.get(1) or list.get(2) past the end of the list.
        for (int i = count; i < rlList.size(); i++) {
            rlList.get(i).setOnClickListener(null);
        }

    }
    /**
     * Maps a provider name to its small shop icon. Any name not listed returns 0. A null name
     * throws NullPointerException, because a switch on a String calls hashCode on it.
     */
    private int getImageId(String providerName ){
         int imageId = 0;
         switch (providerName){
             case "天猫":
                 imageId = R.mipmap.icon_ds36_tb;
                 break;
             case "京东":
                 imageId = R.mipmap.icon_ds36_jd;
                 break;
             case "当当":
                 imageId = R.mipmap.icon_ds36_dd;
                 break;
             case "亚马逊":
                 imageId = R.mipmap.icon_ds36_ymx;
                 break;
             case "唯品会":
                 imageId = R.mipmap.icon_ds36_wph;
                 break;
             case "国美":
                 imageId = R.mipmap.icon_ds36_gm;
                 break;
             case "一号店":
                 imageId = R.mipmap.icon_ds36_yhd;
                 break;
             case "苏宁":
                 imageId = R.mipmap.icon_ds36_sn;
                 break;
         }
         return  imageId;
     }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // rlList is filled in initView, so this check passes once construction has finished. It
        // checks rlList and not the data list.
        if(rlList!=null&&rlList.size()>0){
            Intent intent = new Intent(context.getApplicationContext(),HomeEcomActivity.class);
            intent.putExtra("TYPE","foi");
            switch (v.getId()) {
                case R.id.rl_foi1:
                    // The keys come from HomeEcomView, so HomeEcomActivity reads these product
                    // launches with the same keys as the shop grid.
                    intent.putExtra(HomeEcomView.ECOM_NAME, EcomUtil.getName(list.get(0).getProviderName()));
                    intent.putExtra(HomeEcomView.ECOM_URL, list.get(0).getTargetUrl());
                    // The parsed price is truncated to an int and sent as a String without the
                    // /100 used for display. For example, "129900" is sent as "129900".
                    intent.putExtra("money",""+ (int)ConvertUtils.tryParseDouble(list.get(0).getPrice(), 1).doubleValue());
                    Log.i("setData", "list.get(0).getPrice()-->" + list.get(0).getPrice());
                    intent.putExtra("id", list.get(0).getProductId());
                    // The quantity is parsed again from the same bean at tap time. Because the
                    // listener is attached only when setData found it above zero, the value sent
                    // is positive unless the bean changed after setData.
                    intent.putExtra("remainingQty", ConvertUtils.tryParseInt(list.get(0).getRemainingQty()));
                    break;
                case R.id.rl_foi2:
                    intent.putExtra(HomeEcomView.ECOM_NAME,EcomUtil.getName(list.get(1).getProviderName()) );
                    intent.putExtra(HomeEcomView.ECOM_URL, list.get(1).getTargetUrl());
                    intent.putExtra("money",""+ (int)ConvertUtils.tryParseDouble(list.get(1).getPrice(), 1).doubleValue());
                    intent.putExtra("id", list.get(1).getProductId());
                    intent.putExtra("remainingQty", ConvertUtils.tryParseInt(list.get(1).getRemainingQty()));
                    break;
                case R.id.rl_foi3:
                    intent.putExtra(HomeEcomView.ECOM_NAME, EcomUtil.getName(list.get(2).getProviderName()));
                    intent.putExtra(HomeEcomView.ECOM_URL, list.get(2).getTargetUrl());
                    intent.putExtra("money",""+ (int)ConvertUtils.tryParseDouble(list.get(2).getPrice(), 1).doubleValue());
                    intent.putExtra("id", list.get(2).getProductId());
                    intent.putExtra("remainingQty", ConvertUtils.tryParseInt(list.get(2).getRemainingQty()));
                    break;
            }
            // Only the three card layouts are given this listener, so every launch carries the
            // extras of exactly one card.
            context.startActivity(intent);
        }
    }
}
