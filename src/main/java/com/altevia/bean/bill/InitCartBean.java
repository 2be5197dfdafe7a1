/*
 * Holds the reply to setting up a cart: a success flag, a message and cartToken.
 */
package com.altevia.bean.bill;

import com.google.gson.annotations.Expose;

public class InitCartBean {

    @Expose
    private String cartToken;
    /**
     * Parsed as a boolean here, unlike the string operationResult in EcomCartBean, so each reply
     * type needs its own check.
     */
    @Expose
    private boolean operationResult;
    @Expose
    private String displayInfo;

    public String getCartToken() {
        return cartToken;
    }

    public void setCartToken(String cartToken) {
        this.cartToken = cartToken;
    }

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
}
