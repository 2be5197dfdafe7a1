/*
 * Wraps the early payoff answer as a list of per-order entries. Each entry has its own amounts and
 * its own card object, so entries may name different cards. Amounts are already yuan, e.g.
 * "120.50", so they are shown without dividing.
 */
package com.altevia.bean.mine;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Amounts to pay off early (user/qryAdvCloan): one entry per unpaid order, amounts in yuan.
 */
public class QryCloanBean {

    @Expose
    private List<BillListBean> billList;

    public List<BillListBean> getBillList() {
        return billList;
    }

    public static class BillListBean {
        /**
         * Matches MyBillBean.OrderListBean.orderID, which links a payoff entry to its line on the
         * bill.
         */
        @Expose
        private String businessId;
        @Expose
        private String repaymentAmount;
        @Expose
        private String capitalAmount;
        @Expose
        private String interestAmount;
        @Expose
        private String commissionFee;
        /**
         * Null when the entry has no card object; check it before reading the number or bank name.
         */
        @Expose
        private BankCardBean bankCard;

        public String getBusinessId() {
            return businessId;
        }

        public String getRepaymentAmount() {
            return repaymentAmount;
        }

        public String getCapitalAmount() {
            return capitalAmount;
        }

        public String getInterestAmount() {
            return interestAmount;
        }

        public String getCommissionFee() {
            return commissionFee;
        }

        public BankCardBean getBankCard() {
            return bankCard;
        }
    }

    /**
     * A separate type from UserOrderBean.BankCardBean and has no bankCode field, so the two are
     * not interchangeable.
     */
    public static class BankCardBean {
        @Expose
        private String bankCardNo;
        @Expose
        private String bankName;

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
