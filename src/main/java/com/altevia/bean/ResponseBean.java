package com.altevia.bean;

import com.google.gson.annotations.Expose;

/**
 * The outer structure of an answer: status and msg. "data" is not a field here: it may be an
 * object, an array or text, and IMJsonListener hands it on as raw JSON text.
 */
public class ResponseBean {
    @Expose
    private String status;
    @Expose
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
