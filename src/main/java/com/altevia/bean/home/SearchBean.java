/*
 * One price comparison result. Unlike GoodBean, price is already in yuan, so it must not be
 * divided by 100. Every field is kept as unparsed text.
 */
package com.altevia.bean.home;

import com.google.gson.annotations.Expose;

/**
 * 搜索比价-搜索结果-实体类
 */
public class SearchBean {

    /**
     * This is the image for the row; targetUrl is the page to open.
     */
    @Expose
    private String productUrl; // 商品图片url
    @Expose
    private String productName; // 商品名称
    @Expose
    private String price; // 销售价格（元）
    @Expose
    private String monthSaleQty; // 评论数
    @Expose
    private String saleMode; // 销售方式
    @Expose
    private String providerName; // 电商平台名称
    @Expose
    private String targetUrl; // 商品跳转url

    public String getProductUrl() {
        return productUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getMonthSaleQty() {
        return monthSaleQty;
    }

    public String getSaleMode() {
        return saleMode;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
