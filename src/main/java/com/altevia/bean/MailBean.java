/*
 * Holds an int icon and a url string; each setter returns this, so calls chain.
 */
package com.altevia.bean;

/**
 * 邮箱-实体类
 */
public class MailBean {

    private int icon;
    private String url;

    public int getIcon() {
        return icon;
    }

    public MailBean setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public MailBean setUrl(String url) {
        this.url = url;
        return this;
    }
}
