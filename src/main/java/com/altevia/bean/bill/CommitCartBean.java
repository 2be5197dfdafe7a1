/*
 * Gson reads only operationResult and displayInfo; a missing operationResult stays false, like any
 * primitive boolean.
 */
package com.altevia.bean.bill;

import com.google.gson.annotations.Expose;

/**
 * 购物车编辑结果-实体类
 */
public class CommitCartBean {

    @Expose
    private boolean operationResult;
    @Expose
    private String displayInfo;

    public boolean isOperationResult() {
        return operationResult;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }
}
