package com.altevia.bean.mine;

import com.google.gson.annotations.Expose;

/**
 * The user's credit limits (user/creditQuato). Both limits are whole hundredths as text, e.g. "150000".
 */
public class CreditsBean {

    @Expose
    private CreditLimitBean creditLimit;

    public CreditLimitBean getCreditLimit() {
        return creditLimit;
    }

    public static class CreditLimitBean {
        @Expose
        private String availableLimit;
        @Expose
        private String totalLimit;

        public String getAvailableLimit() {
            return availableLimit;
        }

        public String getTotalLimit() {
            return totalLimit;
        }
    }
}
