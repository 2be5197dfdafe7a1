/*
 * Fills each repayment-plan row with the pay date, the payment and the residual payment from a
 * PlanListBean, with no click handling.
 */
package com.altevia.miaofen.main.bill.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.bean.bill.RepaymentPlanBean;
import com.altevia.miaofen.R;

import java.util.List;

public class ReplymentPlanAdapter extends BaseQuickAdapter<RepaymentPlanBean.PlanListBean> {

    public ReplymentPlanAdapter(int layoutResId, List<RepaymentPlanBean.PlanListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RepaymentPlanBean.PlanListBean planListBean) {
        baseViewHolder.setText(R.id.tv_date, planListBean.getPayDate());
        // Prefixing an empty string turns the payment into text, whatever its type, before it is
        // set.
        baseViewHolder.setText(R.id.tv_payment, "" + planListBean.getPayment());
        baseViewHolder.setText(R.id.tv_residualPayment, planListBean.getResidualPayment());

    }
}
