package com.altevia.bean.mine;

import com.google.gson.annotations.Expose;

/**
 * Summary for the mine tab (user/userOrders): record counts, the current bill and the bound card.
 */
public class UserOrderBean {

    @Expose
    private RecordBean cashTakeRecord;
    @Expose
    private RecordBean instalmentRecord;
    /**
     * A Boolean object, so a missing value stays null.
     */
    @Expose
    private Boolean invalidLiftingQuota;
    @Expose
    private MyBillBean myBill;
    @Expose
    private BankCardBean bankCard;

    public RecordBean getCashTakeRecord() {
        return cashTakeRecord;
    }

    public RecordBean getInstalmentRecord() {
        return instalmentRecord;
    }

    public Boolean isInvalidLiftingQuota() {
        return invalidLiftingQuota;
    }

    public MyBillBean getMyBill() {
        return myBill;
    }

    public BankCardBean getBankCard() {
        return bankCard;
    }

    /**
     * info carries the count of new records as a digit at index 1, e.g. "(2)".
     */
    public static class RecordBean {
        @Expose
        private String count;
        @Expose
        private String info;

        public String getCount() {
            return count;
        }

        public String getInfo() {
            return info;
        }
    }

    /**
     * This nested MyBillBean shadows com.altevia.bean.mine.MyBillBean inside this file.
     * repaymentAMT is in yuan.
     */
    public static class MyBillBean {
        @Expose
        private String info;
        @Expose
        private String repaymentAMT;

        public String getInfo() {
            return info;
        }

        public String getRepaymentAMT() {
            return repaymentAMT;
        }
    }

    public static class BankCardBean {
        @Expose
        private String bankCardNo;
        @Expose
        private String bankName;
        @Expose
        private String bankCode;

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }
    }
}
