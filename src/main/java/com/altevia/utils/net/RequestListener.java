/*
 * Callback pair the JSON listeners use: onSuccess receives payload text, onError receives a
 * message to show.
 */
package com.altevia.utils.net;

/**
 * 后台数据请求回调接口
 */
public interface RequestListener {
    void onSuccess(String json);

    void onError(String error);
}
