package com.altevia.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

/**
 * JSON parsing: unparsable input gives null instead of an exception
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T json2Object(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> json2List(String jsonArray, Class<T> cls) {
        try {
            return (List<T>) gson.fromJson(jsonArray, TypeToken.getParameterized(List.class, cls).getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The member's value as text: an object or array as its JSON text, JSON null as "null".
     */
    public static String getJSONObjectKeyVal(String json, String key) {
        try {
            Object value = new JSONObject(json).opt(key);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
