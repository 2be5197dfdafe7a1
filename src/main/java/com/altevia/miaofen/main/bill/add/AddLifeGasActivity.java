/*
 * Reuses the water bill screen with a gas title built from the shared prefix. After the parent's
 * initData, it sets payProjectId to the gas project, so this value wins over any the parent set.
 */
package com.altevia.miaofen.main.bill.add;

import com.altevia.global.Constants;
import com.altevia.miaofen.R;

public class AddLifeGasActivity extends AddLifeWaterActivity {

    @Override
    protected String getMiddleTitle() {
        return getString(R.string.add_bill_title_pre) + getString(R.string.add_bill_life_gas);
    }

    @Override
    protected void initData() {
        super.initData();
        payProjectId = Constants.PayProject.GAS;
    }
}
