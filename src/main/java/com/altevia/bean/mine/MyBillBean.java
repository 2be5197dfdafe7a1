package com.altevia.bean.mine;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The user's bill (user/billList). Also posted sticky by PayAllActivity with only msg set ("isQr" or
 * "finish"). Amounts are in yuan; leftDay is a whole number of days, negative when overdue.
 */
public class MyBillBean {

    private String msg;
    @Expose
    private String paymentAmount;
    @Expose
    private String paymentTime;
    @Expose
    private String leftDay;
    @Expose
    private List<OrderListBean> orderList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getLeftDay() {
        return leftDay;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    /**
     * One order's share of the bill. orderID is the businessId user/qryAdvCloan gives for it.
     */
    public static class OrderListBean {
        @Expose
        private String orderID;
        @Expose
        private String orderName;
        @Expose
        private String periodInfo;
        @Expose
        private String payment;

        public String getOrderID() {
            return orderID;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getPeriodInfo() {
            return periodInfo;
        }

        public String getPayment() {
            return payment;
        }
    }
}
