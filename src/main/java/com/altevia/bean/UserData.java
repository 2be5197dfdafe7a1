/*
 * Keeps one shared user record in a static field, joining the inherited result fields with the
 * user profile and credit data. getInstance creates an empty record on first use, and setUserData
 * swaps in a given record or clears it.
 */
package com.altevia.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UserData extends ResultBean implements Serializable {
    @Expose
    protected UserBean userInfo;

    @Expose
    protected CreditBean creditBean;

    private static UserData userData;

    private UserData() {
    }

    /**
     * Creates a new empty record only while the static field is null, so after setUserData(null)
     * the next call yields a fresh one.
     */
    public static UserData getInstance() {
        if (userData == null) {
            userData = new UserData();
        }
        return userData;
    }

    /**
     * Stores the passed object itself as the shared instance, so later changes to that object show
     * through getInstance.
     */
    public static void setUserData(UserData user) {
        if (user == null) {
            userData = null;
        } else {
            userData = getInstance();
            userData = user;
        }
    }

    @Override
    public String toString() {
        return "UserData(super=" + super.toString() + ", userInfo=" + getUserInfo() + ", creditBean=" + getCreditBean() + ")";
    }

    public UserBean getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public CreditBean getCreditBean() {
        return this.creditBean;
    }

    public void setCreditBean(CreditBean creditBean) {
        this.creditBean = creditBean;
    }
}
