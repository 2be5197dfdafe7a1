/*
 * Holds the login reply: whether it succeeded, a display message, the app token, the user's basic
 * profile and the weChatFirst flag. The nested UserInfoBean carries login name, real name, mobile
 * number, avatar URL and credit status. Each field of both classes has a plain getter and setter.
 */
package com.altevia.bean.login;

import com.google.gson.annotations.Expose;

/**
 * 登陆返回的集合
 */
public class LoginBean {

    /**
     * A primitive boolean, so a reply without this key leaves it false, indistinguishable from an
     * explicit false.
     */
    @Expose
    private boolean operationResult;
    @Expose
    private String displayInfo;
    @Expose
    private String mfAppToken;
    @Expose
    private UserInfoBean userInfo;
    /**
     * Also a primitive, so it defaults to false when the reply omits it.
     */
    @Expose
    private boolean weChatFirst;

    public String getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(String displayInfo) {
        this.displayInfo = displayInfo;
    }

    public String getMfAppToken() {
        return mfAppToken;
    }

    public void setMfAppToken(String mfAppToken) {
        this.mfAppToken = mfAppToken;
    }

    public boolean isOperationResult() {
        return operationResult;
    }

    public void setOperationResult(boolean operationResult) {
        this.operationResult = operationResult;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isWeChatFirst() {
        return weChatFirst;
    }

    public void setWeChatFirst(boolean weChatFirst) {
        this.weChatFirst = weChatFirst;
    }

    /**
     * Static nested, so instances need no enclosing LoginBean; all five fields are exposed
     * strings.
     */
    public static class UserInfoBean {
        @Expose
        private String loginName;
        @Expose
        private String realName;
        @Expose
        private String mobileNo;
        @Expose
        private String headImageUrl;
        /**
         * Kept as an unparsed string, so any status check compares text values.
         */
        @Expose
        private String creditStatus;

        public String getCreditStatus() {
            return creditStatus;
        }

        public void setCreditStatus(String creditStatus) {
            this.creditStatus = creditStatus;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }
    }
}
