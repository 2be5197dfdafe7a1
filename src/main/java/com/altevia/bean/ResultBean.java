/*
 * Gson fills the three fields from an operation answer when it skips fields without @Expose; they
 * are protected, so subclasses can read them directly.
 */
package com.altevia.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 操作结果：是否成功、提示信息及提示方式（Constants.DisplayLevel）
 */
public class ResultBean implements Serializable {
    @Expose
    protected boolean operationResult;
    @Expose
    protected String displayInfo;
    @Expose
    protected String displayLevel;

    public boolean isOperationResult() {
        return operationResult;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }

    public String getDisplayLevel() {
        return displayLevel;
    }
}
