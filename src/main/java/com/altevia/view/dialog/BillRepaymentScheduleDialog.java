/*
 * Shows a repayment plan as a list, filled by a ReplymentPlanAdapter from the list given to the
 * constructor, with a tip whose key phrase is colored. The dialog starts non-cancelable, so the
 * back key cannot close it either; a click on the close icon or the button makes it cancelable
 * again and dismisses it. setTipVisibility touches a view that is bound in onCreate, so it works
 * only after the dialog has been created.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.bean.bill.RepaymentPlanBean;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.bill.adapter.ReplymentPlanAdapter;

import java.util.List;

/**
 * 还款计划dialog
 */
public class BillRepaymentScheduleDialog extends Dialog implements View.OnClickListener {
    private ImageView ivCancel;
    private Context context;
    private TextView tvDialogTip;
    /**
     * Passed as it is to the adapter in onCreate.
     */
    private List<RepaymentPlanBean.PlanListBean> list;
    private RecyclerView rvDialogRepay;
    private Button btnBillKonw;
    private ReplymentPlanAdapter adapter;

    public BillRepaymentScheduleDialog(Context context, List<RepaymentPlanBean.PlanListBean> list) {
        this(context, R.style.common_dialog_style,list);
    }

    public BillRepaymentScheduleDialog(Context context, int themeResId, List<RepaymentPlanBean.PlanListBean> list) {
        super(context, themeResId);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_dialog_repayment_schedule);
        ivCancel = (ImageView)findViewById(R.id.iv_cancel);
        rvDialogRepay = (RecyclerView)findViewById(R.id.rv_dialog_repay);
        tvDialogTip = (TextView)findViewById(R.id.tv_dialog_tip);
        btnBillKonw = (Button)findViewById(R.id.btn_bill_konw);
        ivCancel.setOnClickListener(this);
        btnBillKonw.setOnClickListener(this);
        //点击空白处不可关闭dialog
        setCancelable(false);
        //将2日内的字体变颜色
        String text = tvDialogTip.getText().toString();
        String tip = "2日内";
        // startIndex plus the phrase length gives an end-exclusive range, so exactly the matched
        // characters take the color.
        int startIndex = text.indexOf(tip);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(R.color.btn_bill_delete)),
                startIndex, startIndex + tip.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDialogTip.setText(spannableString);

        //设置RecyclerView适配器
        adapter = new ReplymentPlanAdapter(R.layout.item_repayment_plan_rv,list);
        // The default LinearLayoutManager lays the plan items out vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvDialogRepay.setLayoutManager(layoutManager);
        rvDialogRepay.setAdapter(adapter);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        //让dialog可取消
        setCancelable(true);
        // onCreate runs only once per dialog instance, so after this click a reshown dialog stays
        // cancelable.
        switch (v.getId()){
            case R.id.iv_cancel:
            case R.id.btn_bill_konw:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Call this only after the dialog has been created, because tvDialogTip is null before
     * onCreate. GONE also removes the space the tip took up in the layout.
     */
    public void setTipVisibility(boolean isVisibility) {
        tvDialogTip.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }
}
