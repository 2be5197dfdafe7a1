/*
 * Reuses the water bill screen but with an electricity title, built from the shared title prefix.
 * After the parent's initData runs, it sets payProjectId to the electricity project, so this value
 * replaces any the parent set.
 */
package com.altevia.miaofen.main.bill.add;

import com.altevia.global.Constants;
import com.altevia.miaofen.R;

public class AddLifeElectricityActivity extends AddLifeWaterActivity {

    @Override
    protected String getMiddleTitle() {
        return getString(R.string.add_bill_title_pre) + getString(R.string.add_bill_life_electricity);
    }

    @Override
    protected void initData() {
        super.initData();
        payProjectId = Constants.PayProject.Electricity;
    }
}
