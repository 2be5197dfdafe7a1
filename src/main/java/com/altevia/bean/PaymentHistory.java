/*
 * Holds one repayment record as six separate strings: month, year, bill date, amount, pay date and
 * pay time. No field is parsed or checked here, so formatting and any arithmetic on the amount are
 * left to the code that reads them. Fields stay null until set, and each setter returns this so a
 * record can be built in one chain.
 */
package com.altevia.bean;

/**
 * 还款记录-实体类
 */
public class PaymentHistory {

    private String month;
    private String year;
    private String billDate;
    /**
     * Text with no unit fixed here; parse it before comparing or summing.
     */
    private String money;
    private String payDate;
    private String payTime;

    public String getMonth() {
        return month;
    }

    public PaymentHistory setMonth(String month) {
        this.month = month;
        return this;
    }

    public String getYear() {
        return year;
    }

    public PaymentHistory setYear(String year) {
        this.year = year;
        return this;
    }

    public String getBillDate() {
        return billDate;
    }

    public PaymentHistory setBillDate(String billDate) {
        this.billDate = billDate;
        return this;
    }

    public String getMoney() {
        return money;
    }

    public PaymentHistory setMoney(String money) {
        this.money = money;
        return this;
    }

    public String getPayDate() {
        return payDate;
    }

    public PaymentHistory setPayDate(String payDate) {
        this.payDate = payDate;
        return this;
    }

    public String getPayTime() {
        return payTime;
    }

    public PaymentHistory setPayTime(String payTime) {
        this.payTime = payTime;
        return this;
    }
}
