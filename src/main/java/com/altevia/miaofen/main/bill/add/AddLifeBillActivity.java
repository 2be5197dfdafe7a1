/*
 * Offers a grid of six household bill types and opens the matching add screen when one is tapped.
 * initData refills billTypes in place with icon and title resource pairs and sets the header text.
 * dataBind attaches a BillTypeAdapter and this activity as the click listener once, then only
 * notifies on later calls. onItemClick picks the target screen from the clicked item's id: water,
 * electricity, gas and phone each open their own screen, while internet and TV open nothing.
 */
package com.altevia.miaofen.main.bill.add;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.bill.add.adapter.BillTypeAdapter;
import com.altevia.utils.CommonUtils;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class AddLifeBillActivity extends AbsBaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.header_text)
    TextView tvHeaderText;

    @Bind(R.id.gv_bill_type)
    GridView gvBillType;

    /**
     * Shared by reference with the adapter, so refilling it in place and notifying is enough to
     * refresh the grid.
     */
    List<BillTypeAdapter.BillType> billTypes;
    BaseAdapter baseAdapter;

    @Override
    protected int layout() {
        return R.layout.bill_add_lifebill_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this).withBackGrayIcon().setMiddleTitleText(getString(R.string.add_bill_life_title2));
    }

    @Override
    protected void initData() {
        if (billTypes == null) {
            billTypes = new ArrayList<>(6);
        } else {
            billTypes.clear();
        }

        // Each BillType pairs a mipmap icon with a string resource; the string id is what
        // onItemClick compares against.
        billTypes.add(new BillTypeAdapter.BillType(R.mipmap.water_rates, R.string.add_bill_life_water));
        billTypes.add(new BillTypeAdapter.BillType(R.mipmap.electricity, R.string.add_bill_life_electricity));
        billTypes.add(new BillTypeAdapter.BillType(R.mipmap.gas, R.string.add_bill_life_gas));
        billTypes.add(new BillTypeAdapter.BillType(R.mipmap.phone_icon, R.string.add_bill_life_phone));
        billTypes.add(new BillTypeAdapter.BillType(R.mipmap.wide_band, R.string.add_bill_life_internet));
        billTypes.add(new BillTypeAdapter.BillType(R.mipmap.cable_tv, R.string.add_bill_life_tv));

        tvHeaderText.setText(R.string.add_bill_life_header);

    }

    @Override
    protected void dataBind() {
        if (baseAdapter == null) {
            baseAdapter = new BillTypeAdapter(this, billTypes);
            gvBillType.setAdapter(baseAdapter);
            // The listener is registered only with the first adapter; later dataBind calls keep
            // it.
            gvBillType.setOnItemClickListener(this);
        } else {
            baseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the click to the GrowingIO agent before the app handles it.
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = null;
        // The item id is the bill type's string resource id
        int int_id = (int) id;
        // Example: tapping the water cell gives add_bill_life_water, so the water screen opens.
        if (int_id == R.string.add_bill_life_water) {
            intent = new Intent(this, AddLifeWaterActivity.class);
        } else if (int_id == R.string.add_bill_life_electricity) {
            intent = new Intent(this, AddLifeElectricityActivity.class);
        } else if (int_id == R.string.add_bill_life_gas) {
            intent = new Intent(this, AddLifeGasActivity.class);
        } else if (int_id == R.string.add_bill_life_phone) {
            intent = new Intent(this, AddLifePhoneActivity.class);
        } else if (int_id != R.string.add_bill_life_internet && int_id != R.string.add_bill_life_tv) {
            CommonUtils.LOG_D(getClass(), "onItemClick parent:%s, view:%s, position:%s, id:%s, ", parent, view, position, id);
        }

        // The null check means an unmatched tap starts nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
