/*
 * Manual bill entry screen that reuses the inherited bill-type list. It fills the list with seven
 * fixed categories, such as rent, mortgage and insurance, each pairing an icon with a title
 * string. Item clicks are routed on the clicked id, which BillTypeAdapter reports as the row's
 * title string resource.
 */
package com.altevia.miaofen.main.bill.add;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.bill.add.adapter.BillTypeAdapter;
import com.altevia.utils.CommonUtils;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;

public class AddManualBillActivity extends AddLifeBillActivity {

    @Override
    protected void initTitleBar() {
        new TitleBuilder(this)
                .withBackGrayIcon()
                .setMiddleTitleText(getString(R.string.add_bill_manual_title));
    }

    @Override
    protected void initData() {
        // An existing list is cleared and reused, so running initData again does not duplicate
        // entries. The capacity of 7 matches the seven entries added below.
        if (billTypes == null) {
            billTypes = new ArrayList<>(7);
        } else {
            billTypes.clear();
        }
        billTypes.add(new BillTypeAdapter.BillType(R.mipmap.rent, R.string.add_bill_manual_rent));
        billTypes.add(new BillTypeAdapter.BillType(R.mipmap.mortgage, R.string.add_bill_manual_mortgage));
        billTypes.add(new BillTypeAdapter.BillType(R.mipmap.social_security, R.string.add_bill_manual_social_security));
        billTypes.add(new BillTypeAdapter.BillType(R.mipmap.accumulation_fund, R.string.add_bill_manual_accumulation_fund));
        billTypes.add(new BillTypeAdapter.BillType(R.mipmap.insurance, R.string.add_bill_manual_insurance));
        billTypes.add(new BillTypeAdapter.BillType(R.mipmap.education, R.string.add_bill_manual_education));
        billTypes.add(new BillTypeAdapter.BillType(R.mipmap.other, R.string.add_bill_manual_other));

        // Requires the inherited tvHeaderText to be bound before initData runs.
        tvHeaderText.setText(R.string.add_bill_manual_header);
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = null;
        boolean isNotPass = false;
        // id is cast to int because the ids are string resource ints. Every listed category falls
        // through to the same break, and an unknown id is only logged.
        switch ((int) id) {
            case R.string.add_bill_manual_rent:
            case R.string.add_bill_manual_mortgage:
            case R.string.add_bill_manual_social_security:
            case R.string.add_bill_manual_accumulation_fund:
            case R.string.add_bill_manual_insurance:
                // TODO Activity
            case R.string.add_bill_manual_education:
                // TODO Activity
            case R.string.add_bill_manual_other:
                // TODO Activity
                break;
            default:
                CommonUtils.LOG_D(getClass(), "onItemClick parent:%s, view:%s, position:%s, id:%s, ", parent, view, position, id);
                break;
        }
        // startActivity runs only when a case sets isNotPass to true; the cases above leave it
        // false.
        if (isNotPass) {
            startActivity(intent);
        }
    }

}
