package com.altevia.bean.etake;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Progress of a cash order (order/signature, online/qryOrderProcess). loanAmount is in hundredths.
 */
public class ProcessBean {

    @Expose
    private String loanAmount;
    @Expose
    private List<ProgressListBean> progressList;

    public String getLoanAmount() {
        return loanAmount;
    }

    public List<ProgressListBean> getProgressList() {
        return progressList;
    }

    /**
     * progressStauts keeps the server's spelling; "1" means the step is done.
     */
    public static class ProgressListBean {
        @Expose
        private String progressStauts;
        @Expose
        private String finishTime;

        public String getProgressStauts() {
            return progressStauts;
        }

        public String getFinishTime() {
            return finishTime;
        }
    }
}
