/*
 * Wraps the consumption list answer. list stays null when the key is absent, so check it before
 * iterating; each entry keeps its values as unparsed strings.
 */
package com.altevia.bean.etake;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 近30天消费记录（online/consumeList）
 */
public class ConsumeBean {

    @Expose
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One imported purchase. amount is in hundredths, like totleConsume.
     */
    public static class ListBean {
        @Expose
        private String providerCode;
        @Expose
        private String productName;
        /**
         * Hundredths as text, e.g. "2599" is 25.99; parse it before dividing by 100.
         */
        @Expose
        private String amount;
        /**
         * Kept exactly as the server sends it; no date format is applied here.
         */
        @Expose
        private String consumeTime;

        public String getProviderCode() {
            return providerCode;
        }

        public String getProductName() {
            return productName;
        }

        public String getAmount() {
            return amount;
        }

        public String getConsumeTime() {
            return consumeTime;
        }
    }
}
