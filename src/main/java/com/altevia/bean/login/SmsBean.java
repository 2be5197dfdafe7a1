/*
 * Only displayInfo is read from the SMS code answer; other keys are ignored.
 */
package com.altevia.bean.login;

import com.google.gson.annotations.Expose;

/**
 * 发送短信验证码返回的结果
 */
public class SmsBean {
    @Expose
    private String displayInfo;

    public String getDisplayInfo() {
        return displayInfo;
    }
}
