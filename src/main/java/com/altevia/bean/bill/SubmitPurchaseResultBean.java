/*
 * Holds the reply to a purchase submission: a result, a message and a status, all kept as strings.
 */
package com.altevia.bean.bill;

import com.google.gson.annotations.Expose;

public class SubmitPurchaseResultBean {

    /**
     * A string here rather than a boolean, so callers compare its text instead of testing a flag.
     */
    @Expose
    private String operationResult;
    @Expose
    private String displayInfo;
    @Expose
    private String operationStatus;

    public String getOperationResult() {
        return operationResult;
    }

    public void setOperationResult(String operationResult) {
        this.operationResult = operationResult;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(String displayInfo) {
        this.displayInfo = displayInfo;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }
}
