/*
 * Models the cart reply: a result string, a message and the list of products. Each ShopsBean
 * carries one product's shop, provider, price and stock data, and SendCartBean and
 * StageListBean.Shops reuse the same type.
 */
package com.altevia.bean.bill;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 电商购物车-实体类
 */
public class EcomCartBean {

    @Expose
    public List<ShopsBean> shops;
    @Expose
    public String operationResult;
    @Expose
    public String displayInfo;

    /**
     * Every field, prices and stock included, is a string, so any arithmetic needs parsing first.
     */
    public static class ShopsBean {
        @Expose
        public String productName; // 商品名称
        @Expose
        public String remainingQty; // 剩余库存
        @Expose
        public String productId; // 商品ID
        @Expose
        public String shopName; // 商铺名称
        @Expose
        public String monthPay; // 每月还款额
        @Expose
        public String introduce; // 产品介绍
        @Expose
        public String price; // 销售价格
        @Expose
        public String productUrl; // 商品跳转url
        @Expose
        public String providerName; // 供应商名称
        @Expose
        public String originalPrice; // 原价
        @Expose
        public String keywords; // 关键字
        @Expose
        public String productImageUrl; // 商品图片URL
    }

}
