/*
 * Checks Chinese resident ID numbers by format alone: validateCard trims and upper-cases the text
 * so a lowercase x is accepted. It then checks an 18-character number's weighted check character
 * and yyyyMMdd birth date, or a 15-digit number's yyMMdd date, both through the strict parser
 * isDate.
 */
package com.altevia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 身份证号校验
 */
public class IdcardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 18 characters: 17 digits, a valid birth date (yyyyMMdd at 7-14) and the check digit; 15 (the
     * old numbers): 15 digits with a valid yyMMdd birth date.
     */
    public static boolean validateCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String card = idCard.trim().toUpperCase();
        if (card.matches("\\d{17}[\\dX]")) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (card.charAt(i) - '0') * WEIGHTS[i];
            }
            // Example: a weighted sum of 145 gives 145 % 11 = 2, so the last character must be
            // 'X'; the date is parsed only when the check character matches.
            return CHECK_CODES.charAt(sum % 11) == card.charAt(17) && isDate(card.substring(6, 14), "yyyyMMdd");
        }
        return card.matches("\\d{15}") && isDate(card.substring(6, 12), "yyMMdd");
    }

    private static boolean isDate(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Non-lenient parsing rejects impossible dates such as month 13 or 30 February instead of
        // rolling them over.
        format.setLenient(false);
        try {
            return format.parse(text) != null;
        } catch (ParseException e) {
            return false;
        }
    }
}
