package com.altevia.bean.etake;

import com.google.gson.annotations.Expose;

/**
 * 导入消费记录结果（online/login），posted sticky to ETakeOutFragment. operationResult is the
 * text "1" on success, otherwise displayInfo says why.
 */
public class ConsumeTotalBean {

    @Expose
    private String operationResult;
    @Expose
    private String displayInfo;

    public String getOperationResult() {
        return operationResult;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }
}
