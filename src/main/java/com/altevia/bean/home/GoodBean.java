/*
 * Wraps a list of goods from the home page answer. Each ListBean holds id, name, image url, price,
 * provider, target url and stock as strings, and Gson fills only the @Expose fields.
 * HomeCategoryBean reuses ListBean for the goods of each category, so a change here affects both
 * lists.
 */
package com.altevia.bean.home;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 主页-免息商品/分类商品列表-实体类
 */
public class GoodBean {

    @Expose
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        @Expose
        private String productId; // 商品ID
        @Expose
        private String productName; // 商品名称
        @Expose
        private String productUrl; // 商品图片url
        /**
         * Cents as text, e.g. "9900" is 99.00; parse it before dividing by 100.
         */
        @Expose
        private String price; // 销售价格（分）
        @Expose
        private String providerName; // 供应商名称
        @Expose
        private String targetUrl; // 商品跳转url
        /**
         * Stock count as text; parse it to a number before comparing it with zero.
         */
        @Expose
        private String remainingQty; // 剩余库存

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getProviderName() {
            return providerName;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public String getRemainingQty() {
            return remainingQty;
        }
    }
}
