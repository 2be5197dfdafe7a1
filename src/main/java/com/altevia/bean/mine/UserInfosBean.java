/*
 * Gson fills the nested userInfo, which stays null if the answer lacks that key. Check it before
 * reading realName or creditStatus; both are kept as text.
 */
package com.altevia.bean.mine;

import com.google.gson.annotations.Expose;

/**
 * 用户信息（user/userInfo）
 */
public class UserInfosBean {

    @Expose
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * creditStatus: "1" 未授信, "2" 授信中, "3" 已授信.
     */
    public static class UserInfoBean {
        @Expose
        private String realName;
        @Expose
        private String creditStatus;

        public String getRealName() {
            return realName;
        }

        public String getCreditStatus() {
            return creditStatus;
        }
    }
}
