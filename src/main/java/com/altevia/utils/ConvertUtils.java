package com.altevia.utils;

import java.math.BigDecimal;

/**
 * 字符串转数字，转换失败返回 0
 */
public class ConvertUtils {

    /**
     * Parses s and rounds it half-up to the given number of decimals; 0 when s is not a number.
     */
    public static Double tryParseDouble(String s, int scale) {
        try {
            return new BigDecimal(s.trim()).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            return 0d;
        }
    }

    public static int tryParseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
