package com.altevia.utils;

import com.altevia.miaofen.R;

/**
 * Online shops: code, name and logo. Callers pass a providerCode or a providerName, so both are accepted
 * (codes as in HomeEcomView).
 */
public class EcomUtil {

    private static final String[] CODES = {"1", "2", "4", "5", "6", "7", "8", "9"};
    private static final String[] NAMES = {"天猫", "京东", "苏宁", "国美", "亚马逊", "一号店", "当当", "唯品会"};
    private static final int[] LOGOS = {R.mipmap.icon_ds36_tb, R.mipmap.icon_ds36_jd, R.mipmap.icon_ds36_sn, R.mipmap.icon_ds36_gm,
            R.mipmap.icon_ds36_ymx, R.mipmap.icon_ds36_yhd, R.mipmap.icon_ds36_dd, R.mipmap.icon_ds36_wph};

    private static int indexOf(String codeOrName) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(codeOrName) || NAMES[i].equals(codeOrName)) {
                return i;
            }
        }
        return -1;
    }

    /** 0 for an unknown store */
    public static int getDrawableId(String codeOrName) {
        int i = indexOf(codeOrName);
        return i < 0 ? 0 : LOGOS[i];
    }

    /** An unknown value comes back unchanged. */
    public static String getName(String codeOrName) {
        int i = indexOf(codeOrName);
        return i < 0 ? codeOrName : NAMES[i];
    }

    /** "" for an unknown store */
    public static String getCodeByName(String name) {
        int i = indexOf(name);
        return i < 0 ? "" : CODES[i];
    }
}
