/*
 * Holds one mail account's icon, mail text and last time, all as plain strings. Each setter
 * returns this, so one expression can fill it, e.g. new MailDetail().setMail(m).setLastTime(t).
 */
package com.altevia.bean;

/**
 * 邮箱账户-实体类
 */
public class MailDetail {

    private String icon;
    private String mail;
    private String lastTime;

    public String getIcon() {
        return icon;
    }

    public MailDetail setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getMail() {
        return mail;
    }

    public MailDetail setMail(String mail) {
        this.mail = mail;
        return this;
    }

    public String getLastTime() {
        return lastTime;
    }

    public MailDetail setLastTime(String lastTime) {
        this.lastTime = lastTime;
        return this;
    }
}
