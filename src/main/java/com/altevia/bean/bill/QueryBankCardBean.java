/*
 * One shape serves both card lookup and binding. operationResult and displayInfo report the
 * outcome, and the other three describe the card. A missing operationResult reads false, while
 * missing strings stay null.
 */
package com.altevia.bean.bill;

import com.google.gson.annotations.Expose;

/**
 * 银行卡查询/绑卡结果-实体类
 */
public class QueryBankCardBean {

    @Expose
    private boolean operationResult;
    @Expose
    private String displayInfo;
    @Expose
    private String bankCode;
    @Expose
    private String bankName;
    @Expose
    private String cardId;

    public boolean isOperationResult() {
        return operationResult;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardId() {
        return cardId;
    }
}
