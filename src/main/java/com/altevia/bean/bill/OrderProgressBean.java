/*
 * Holds an order's progress answer: status and id, an ordered list of progress steps and the goods
 * tied to the order. Gson fills only the @Expose fields. Every value, statuses and prices
 * included, stays a string, so callers compare text and convert amounts themselves. The nested
 * classes are static, so Gson can create them without an outer instance.
 */
package com.altevia.bean.bill;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 分期订单进度-实体类
 */
public class OrderProgressBean {

    @Expose
    private String operationStatus; // "1"/"3" 有进行中的分期
    @Expose
    private String orderId;
    @Expose
    private List<ProgressListBean> progressList;
    @Expose
    private List<ShopsBean> shops;

    public String getOperationStatus() {
        return operationStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<ProgressListBean> getProgressList() {
        return progressList;
    }

    public List<ShopsBean> getShops() {
        return shops;
    }

    /**
     * Steps keep their list order. Once a step has status "3", the steps after it are hidden, so a
     * rendering loop must stop there instead of skipping just that one.
     */
    public static class ProgressListBean {
        @Expose
        private String progressStauts; // 1：能够点亮 2：不能点亮 3：不能点亮，后续步骤不再显示
        @Expose
        private String finishTime;
        @Expose
        private String progressInfo;

        public String getProgressStauts() {
            return progressStauts;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getProgressInfo() {
            return progressInfo;
        }
    }

    public static class ShopsBean {
        @Expose
        private String productImageUrl; // 商品图片URL
        @Expose
        private String providerCode; // 供应商编码
        /**
         * Cents as text, e.g. "12990" is 129.90; parse it before dividing by 100.
         */
        @Expose
        private String price; // 销售价格(分)
        @Expose
        private String productName;
        @Expose
        private String introduce;
        @Expose
        private String productUrl; // 商品跳转url

        public String getProductImageUrl() {
            return productImageUrl;
        }

        public String getProviderCode() {
            return providerCode;
        }

        public String getPrice() {
            return price;
        }

        public String getProductName() {
            return productName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getProductUrl() {
            return productUrl;
        }
    }
}
