/*
 * Wraps the list of cash and instalment records, one ListBean per order. MyBillBean also has a
 * nested class named OrderListBean, so imports must pick the right one.
 */
package com.altevia.bean.mine;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 取现、分期记录（user/orderList）
 */
public class OrderListBean {

    @Expose
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * loanAmount is in hundredths. statusCode is a number as text, statusInfo its label.
     */
    public static class ListBean {
        @Expose
        private String orderId;
        /**
         * Branch on this code, not on statusInfo, which is only its display text.
         */
        @Expose
        private String statusCode;
        @Expose
        private String statusInfo;
        @Expose
        private String orderTime;
        /**
         * Hundredths as text, e.g. "500000" is 5000.00.
         */
        @Expose
        private String loanAmount;

        public String getOrderId() {
            return orderId;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusInfo() {
            return statusInfo;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getLoanAmount() {
            return loanAmount;
        }
    }
}
