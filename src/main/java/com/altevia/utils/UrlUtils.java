package com.altevia.utils;

import com.altevia.global.InterfaceConfig;

import java.net.URL;

/**
 * Image addresses: a relative path is resolved against the server base (the same setting as
 * HttpUtil.getServiceUrl); a full URL is kept.
 */
public class UrlUtils {

    public static String getUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        try {
            return new URL(new URL(System.getProperty(HttpUtil.SERVER_URL_PROPERTY, InterfaceConfig.SERVER_URL)), url).toString();
        } catch (Exception e) {
            return url;
        }
    }
}
