/*
 * Wraps the repayment plan. Each PlanListBean is one instalment, with its date, amount and
 * remaining balance as strings. planList stays null if the answer lacks that key, so check it
 * before iterating.
 */
package com.altevia.bean.bill;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 还款计划-实体类
 */
public class RepaymentPlanBean {

    @Expose
    private List<PlanListBean> planList;

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    public static class PlanListBean {
        @Expose
        private String payDate; // 还款日期
        @Expose
        private String payment; // 每期还款额
        @Expose
        private String residualPayment; // 剩余应还

        public String getPayDate() {
            return payDate;
        }

        public String getPayment() {
            return payment;
        }

        public String getResidualPayment() {
            return residualPayment;
        }
    }
}
