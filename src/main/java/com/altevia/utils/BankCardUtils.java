/*
 * Helpers for showing a bank card: the last four digits of its number, and an icon chosen by bank
 * code.
 */
package com.altevia.utils;

import android.widget.ImageView;

import com.altevia.miaofen.R;

/**
 * 银行卡
 */
public class BankCardUtils {

    /**
     * CODES and ICONS are parallel arrays, so the icon at index i belongs to the code at index i.
     */
    private static final String[] CODES = {"ICBC", "ABC", "BOC", "CCB", "CMB", "COMM"};
    private static final int[] ICONS = {R.drawable.bank_icbc, R.drawable.bank_abc, R.drawable.bank_boc, R.drawable.bank_ccb,
            R.drawable.bank_cmb, R.drawable.bank_comm};

    /** 卡号后四位 */
    public static String getLast4(String cardNo) {
        // Null and numbers of four characters or fewer come back unchanged; "6222001234" gives
        // "1234".
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        return cardNo.substring(cardNo.length() - 4);
    }

    /** The bank's icon by bank code; other banks get the generic card icon. */
    public static void setIcon(ImageView view, String bankCode) {
        for (int i = 0; i < CODES.length; i++) {
            // Case is ignored, so "icbc" also matches; a null code matches nothing and gets the
            // default icon.
            if (CODES[i].equalsIgnoreCase(bankCode)) {
                view.setImageResource(ICONS[i]);
                return;
            }
        }
        view.setImageResource(R.drawable.bank_default);
    }
}
