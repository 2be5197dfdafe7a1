/*
 * Parses JSON into a class with one shared Gson; parse errors propagate to the caller.
 */
package com.altevia.utils.net;

import com.google.gson.Gson;

/**
 * Gson 解析
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
