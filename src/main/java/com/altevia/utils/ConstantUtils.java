package com.altevia.utils;

/**
 * 常量转换
 */
public class ConstantUtils {

    /**
     * The page's camera kind is a number text; it becomes the CameraActivity "type" and the request
     * code. Anything else gives 0.
     */
    public static int convertKindStr(String kind) {
        return ConvertUtils.tryParseInt(kind);
    }
}
