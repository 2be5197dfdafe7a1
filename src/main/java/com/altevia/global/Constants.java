package com.altevia.global;

/**
 * 常量
 */
public class Constants {

    /**
     * How a message is shown, compared with ResultBean.displayLevel (keep the spelling DAILOG; callers
     * refer to it).
     */
    public static class DisplayLevel {
        public static final String DAILOG = "DIALOG";
        public static final String TOAST = "TOAST";
    }

    /**
     * 生活缴费项目
     */
    public static class PayProject {
        public static final String WATER = "WATER";
        public static final String GAS = "GAS";
        public static final String Electricity = "ELECTRICITY";
    }
}
