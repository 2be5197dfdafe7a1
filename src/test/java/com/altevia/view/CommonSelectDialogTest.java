package com.altevia.view.dialog;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.altevia.bean.bill.SubmitBean;
import com.altevia.miaofen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonSelectDialogTest {

    @Test
    public void opensOnTheCheckedPeriodAndHandsBackTheChosenOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<SubmitBean.DetailListBean> list = new ArrayList<>();
        for (String periods : new String[]{"3", "6", "12"}) {
            SubmitBean.DetailListBean bean = new SubmitBean.DetailListBean();
            bean.setPeriods(periods);
            bean.setMonthPayment("100.00");
            list.add(bean);
        }
        list.get(2).isChecked = true;
        final List<SubmitBean.DetailListBean> chosen = new ArrayList<>();
        CommonSelectDialog dialog = new CommonSelectDialog(activity, R.style.common_dialog_style, list,
                new CommonSelectDialog.OnSelectionConfirmListener() {
                    @Override
                    public void onSelectionConfirm(SubmitBean.DetailListBean bean) {
                        chosen.add(bean);
                    }
                });
        dialog.show();
        dialog.setTitle("请选择期数");

        assertEquals("请选择期数", ((TextView) dialog.findViewById(R.id.tv_select_title)).getText().toString());
        RadioGroup options = (RadioGroup) dialog.findViewById(R.id.rg_select_options);
        assertEquals(3, options.getChildCount());
        assertEquals(options.getChildAt(2).getId(), options.getCheckedRadioButtonId());
        assertTrue(((TextView) options.getChildAt(0)).getText().toString().startsWith("3期"));

        options.getChildAt(0).performClick();
        dialog.findViewById(R.id.btn_select_confirm).performClick();

        assertEquals(1, chosen.size());
        assertSame(list.get(0), chosen.get(0));
        assertTrue(list.get(0).isChecked);
        assertFalse(list.get(2).isChecked);
        assertFalse(dialog.isShowing());
    }
}
