/*
 * Models the reply to submitting an order: a success flag and message, the order id, the first
 * repayment time and repayment date, the bank card, the credit rates, and the list of installment
 * options. Three nested static types carry the card, the rates and the options, and all their
 * amounts and rates are strings. DetailListBean also holds a checked flag that has no @Expose.
 */
package com.altevia.bean.bill;

import com.google.gson.annotations.Expose;

import java.util.List;

public class SubmitBean {


    @Expose
    private boolean operationResult;
    @Expose
    private String displayInfo;
    @Expose
    private String orderId;
    /**
     * Kept as a raw string; no date parsing happens here.
     */
    @Expose
    private String firstrepaymentTime;// 首次还款时间
    @Expose
    private String repaymentDate;
    @Expose
    private BankCardBean bankCard;
    /**
     * Inside this class the simple name CreditBean resolves to the nested SubmitBean.CreditBean
     * below, not to any top-level CreditBean, so code reading credit must use the nested type's
     * getters.
     */
    @Expose
    private CreditBean credit;
    /**
     * Each entry is one installment choice; Gson leaves the list null when the reply omits it.
     */
    @Expose
    private List<DetailListBean> detailList;

    public boolean isOperationResult() {
        return operationResult;
    }

    public void setOperationResult(boolean operationResult) {
        this.operationResult = operationResult;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(String displayInfo) {
        this.displayInfo = displayInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFirstrepaymentTime() {
        return firstrepaymentTime;
    }

    public void setFirstrepaymentTime(String firstrepaymentTime) {
        this.firstrepaymentTime = firstrepaymentTime;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public BankCardBean getBankCard() {
        return bankCard;
    }

    public void setBankCard(BankCardBean bankCard) {
        this.bankCard = bankCard;
    }

    public CreditBean getCredit() {
        return credit;
    }

    public void setCredit(CreditBean credit) {
        this.credit = credit;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * The only constructor takes all four card fields, so code building a card must supply them
     * together; there is no no-argument constructor.
     */
    public static class BankCardBean {
        @Expose
        private String bankCode;
        @Expose
        private String bankName;
        @Expose
        private String bankCardNo;
        @Expose
        private String cardId;

        public BankCardBean(String bankCode, String bankName, String bankCardNo, String cardId) {
            this.bankCode = bankCode;
            this.bankName = bankName;
            this.bankCardNo = bankCardNo;
            this.cardId = cardId;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }
    }

    /**
     * All four values, including both service rates and the monthly interest rate, are raw strings
     * that must be parsed before any calculation.
     */
    public static class CreditBean {
        @Expose
        private String cartAddServiceRate;// 购物车服务费率
        @Expose
        private String consumeMonthlyServiceRate;// 消费月服务费
        @Expose
        private String custId;
        @Expose
        private String monthlyInterestRate; // 月度利率


        public String getMonthlyInterestRate() {
            return monthlyInterestRate;
        }

        public void setMonthlyInterestRate(String monthlyInterestRate) {
            this.monthlyInterestRate = monthlyInterestRate;
        }


        public String getCartAddServiceRate() {
            return cartAddServiceRate;
        }

        public void setCartAddServiceRate(String cartAddServiceRate) {
            this.cartAddServiceRate = cartAddServiceRate;
        }

        public String getConsumeMonthlyServiceRate() {
            return consumeMonthlyServiceRate;
        }

        public void setConsumeMonthlyServiceRate(String consumeMonthlyServiceRate) {
            this.consumeMonthlyServiceRate = consumeMonthlyServiceRate;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }
    }

    /**
     * One installment option: commission, monthly payment and number of periods, each kept as a
     * string, for example periods "12" paired with its monthPayment.
     */
    public static class DetailListBean {
        @Expose
        private String commission;
        @Expose
        private String monthPayment;
        @Expose
        private String periods;

        public boolean isChecked;

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getMonthPayment() {
            return monthPayment;
        }

        public void setMonthPayment(String monthPayment) {
            this.monthPayment = monthPayment;
        }
    }
}
