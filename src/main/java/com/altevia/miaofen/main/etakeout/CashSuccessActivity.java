/*
 * Shows the status screen after a cash-out. The title-bar setup reads the intent extras and parses
 * the "process" JSON into processBean. It then fills in the charge amount and builds the colored
 * bank-card notice. dataBind then draws three progress steps from processBean's progress list, so
 * it has to run after initTitleBar has set processBean. The views are filled in by the matching
 * ViewBinder, and the continue button only closes the screen.
 */
package com.altevia.miaofen.main.etakeout;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.etake.ProcessBean;
import com.altevia.miaofen.R;
import com.altevia.utils.ColorPhrase;
import com.altevia.utils.SharedPreUtils;
import com.altevia.utils.net.GsonUtil;
import com.altevia.view.TitleBuilder;

import java.text.DecimalFormat;

public class CashSuccessActivity extends AbsBaseActivity {
    @Bind(R.id.iv_cash_yh)
    ImageView ivCashYh;
    @Bind(R.id.tv_cash_yh_title)
    TextView tvCashYhTitle;
    @Bind(R.id.tv_cash_yh_date)
    TextView tvCashYhDate;
    @Bind(R.id.iv_cash_wc)
    ImageView ivCashwc;
    @Bind(R.id.tv_cash_wc_title)
    TextView tvCashwcTitle;
    @Bind(R.id.tv_cash_wc_date)
    TextView tvCashwcDate;
    @Bind(R.id.btn_continue_cash)
    Button btnContinueCash;
    @Bind(R.id.tv_cash_success_notification)
    TextView tvCashSuccessNotification;
    @Bind(R.id.tv_finance_date)
    TextView tvFinanceDate;
    @Bind(R.id.iv_gd1)
    ImageView ivGd1;
    @Bind(R.id.iv_gd2)
    ImageView ivGd2;
    /**
     * 订单处理进度
     */
    private ProcessBean processBean;
    @Bind(R.id.tv_charge_amount)
    TextView tvChargeAmount;
    @Bind(R.id.iv_finance)
    ImageView ivFinance;
    @Bind(R.id.tv_finance_title)
    TextView tvFinanceTitle;

    @Override
    protected int layout() {
        return R.layout.cash_success_activity;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this)
                .withBackIcon()
                .setMiddleTitleText(getString(R.string.cash_success));
        // If the isShow extra is missing it defaults to true, so the continue button is hidden
        // only when the caller passes false.
        boolean isShow = getIntent().getBooleanExtra("isShow", true);
        btnContinueCash.setVisibility(isShow?View.VISIBLE: View.GONE);

        String processJson = getIntent().getStringExtra("process");
        // The caller must supply a "process" extra that parses into a ProcessBean, because the
        // amount step below and dataBind both use processBean without a null check.
        processBean = GsonUtil.GsonToBean(processJson, ProcessBean.class);
        // An empty loan amount leaves tvChargeAmount showing whatever the layout set.
        if (!TextUtils.isEmpty(processBean.getLoanAmount())) {
            DecimalFormat df = new DecimalFormat("#.00");
            // The amount is divided by 100 and formatted with two decimals, so "12345" becomes
            // "123.45"; with the "#.00" pattern a value below 1 has no leading zero, so "50" gives
            // ".50".
            String amount = df.format(Double.valueOf(processBean.getLoanAmount()) / 100);
            tvChargeAmount.setText(String.format(getString(R.string.common_money), amount));
        }
        renderText();
    }

    private void renderText() {
        // A missing card number reads as "", which makes the tail below empty.
        String bankCardNo = SharedPreUtils.getInstance(mActivity).getValue("bankCardNo", "");
        // Only the last four characters are kept, so "6222020012345678" gives "5678"; a number of
        // four characters or fewer is used whole.
        String cardTail = bankCardNo.length() > 4 ? bankCardNo.substring(bankCardNo.length() - 4) : bankCardNo;

        String bankName = SharedPreUtils.getInstance(mActivity).getValue("bankName", "");
        // The braces mark the span ColorPhrase colors as inner text, so a tail of 5678 gives
        // "…卡（{尾号5678})".
        String last = String.format("%s卡（{尾号%s})", bankName, cardTail);

        String notification = String.format(getString(R.string.cash_success_notification), last);
        // Text inside the braces is drawn in the inner color and everything else in the outer
        // color.
        CharSequence charSequence = ColorPhrase.from(notification).withSeparator("{}").innerColor(0xff333333).outerColor(0xff999999).format();

        tvCashSuccessNotification.setText(charSequence);
    }

    @Override
    protected void dataBind() {
        // Indexes 0, 1 and 2 are read directly, so the progress list must hold at least three
        // entries.
        ProcessBean.ProgressListBean bean = processBean.getProgressList().get(0);
        tvFinanceDate.setText(bean.getFinishTime());
        // Only status "1" counts as done; any other value disables the step's texts.
        boolean enabled = bean.getProgressStauts().equals("1");
        tvFinanceTitle.setEnabled(enabled);
        tvFinanceDate.setEnabled(enabled);
        // The first step's icon is selected and its date set whatever its status is; only its
        // texts follow the status.
        ivFinance.setSelected(true);

        bean = processBean.getProgressList().get(1);
        enabled = bean.getProgressStauts().equals("1");
        // Later steps show a finish time only when done; otherwise the date keeps the layout's
        // text.
        if (enabled) {
            tvCashYhDate.setText(bean.getFinishTime());
        }
        // The first connector follows the second step's status.
        ivGd1.setSelected(enabled);
        ivCashYh.setSelected(enabled);
        tvCashYhTitle.setEnabled(enabled);
        tvCashYhDate.setEnabled(enabled);

        bean = processBean.getProgressList().get(2);
        enabled = bean.getProgressStauts().equals("1");
        if (enabled) {
            tvCashwcDate.setText(bean.getFinishTime());
        }
        // The second connector follows the third step's status.
        ivGd2.setSelected(enabled);
        ivCashwc.setSelected(enabled);
        tvCashwcTitle.setEnabled(enabled);
        tvCashwcDate.setEnabled(enabled);
    }

    @OnClick(R.id.btn_continue_cash)
    public void onClick() {
        finish();
    }
}
