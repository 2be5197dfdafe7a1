/*
 * A dialog that lists the entries of a caller's DetailListBean list as radio buttons, preselecting
 * the one flagged isChecked. On confirm it reports the chosen entry to a listener. onCreate adds
 * one button per entry in list order, so a button's child index equals its entry's index. onClick
 * maps the checked button back to its entry by that index. It then rewrites every entry's flag so
 * only the chosen one stays set; the list is held by reference, so the caller sees these flags.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.bean.bill.SubmitBean;
import com.altevia.miaofen.R;

import java.util.List;

/**
 * 期数选择dialog：列出每个期数及月供，选中项为 isChecked 的那一项，确定后回传所选项。
 */
public class CommonSelectDialog extends Dialog implements View.OnClickListener {
    private List<SubmitBean.DetailListBean> list;
    private OnSelectionConfirmListener listener;
    private TextView tvTitle;
    private RadioGroup rgOptions;

    public CommonSelectDialog(Context context, int themeResId, List<SubmitBean.DetailListBean> list, OnSelectionConfirmListener listener) {
        super(context, themeResId);
        this.list = list;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_select);
        tvTitle = (TextView) findViewById(R.id.tv_select_title);
        rgOptions = (RadioGroup) findViewById(R.id.rg_select_options);
        for (int i = 0; i < list.size(); i++) {
            SubmitBean.DetailListBean bean = list.get(i);
            RadioButton rbOption = new RadioButton(getContext());
            // The format is a literal prefix joined with the common_money resource. The %s takes
            // the periods, and the slot coming from the resource takes the monthly payment.
            rbOption.setText(String.format("%s期    月供 " + getContext().getString(R.string.common_money), bean.getPeriods(), bean.getMonthPayment()));
            rgOptions.addView(rbOption);
            // Checking after addView lets the group uncheck the other buttons, so if several
            // entries are flagged, the last one ends up checked.
            rbOption.setChecked(bean.isChecked);
        }
        findViewById(R.id.btn_select_confirm).setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    /**
     * Call after show(): the title view is created in onCreate.
     */
    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.btn_select_confirm) {
            // The buttons were added in list order, so the checked button's index is the entry's.
            int checked = rgOptions.indexOfChild(rgOptions.findViewById(rgOptions.getCheckedRadioButtonId()));
            // -1 when no button is checked, for example when no entry was flagged and the user
            // pressed confirm without choosing. The dialog then stays open, because dismiss is
            // skipped.
            if (checked == -1) {
                return;
            }
            // Only the chosen entry stays checked, so the next dialog opens on it.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isChecked = i == checked;
            }
            listener.onSelectionConfirm(list.get(checked));
        }
        dismiss();
    }

    public interface OnSelectionConfirmListener {
        void onSelectionConfirm(SubmitBean.DetailListBean bean);
    }
}
