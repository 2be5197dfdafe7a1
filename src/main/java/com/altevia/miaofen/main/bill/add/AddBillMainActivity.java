/*
 * Lists the five ways to add a bill in a ListView and opens the matching screen on a tap. initData
 * fills billMains with icon, title and hint resource ids. dataBind attaches AddBillMainAdapter to
 * the list or refreshes it. onItemClick picks the target activity from the item id, which the
 * adapter sets to the row's title string resource. Because rows are matched by that id and not by
 * position, reordering the entries in initData does not change where each one leads.
 */
package com.altevia.miaofen.main.bill.add;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.altevia.base.AbsBaseActivity;
import com.altevia.miaofen.R;
import com.altevia.miaofen.main.common.SelectBankActivity;
import com.altevia.miaofen.main.common.ShowBlueWebViewActivity;
import com.altevia.utils.CommonUtils;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 添加账单入口
 */
public class AddBillMainActivity extends AbsBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Filled with the add_bill_lv ListView by AddBillMainActivity$$ViewBinder.
     */
    @Bind(R.id.add_bill_lv)
    ListView addBill;

    /**
     * Created on the first dataBind call and kept, so later calls only refresh it.
     */
    BaseAdapter baseAdapter;
    List<BillMain> billMains;

    @Override
    protected int layout() {
        return R.layout.bill_add_bill_main_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this).withBackGrayIcon().setMiddleTitleText(getString(R.string.add_bill_title));
    }

    @Override
    protected void initData() {
        // Reusing and clearing the same list keeps the adapter's reference valid and stops a
        // repeat call from adding the five entries twice.
        if (billMains == null) {
            billMains = new ArrayList<>(5);
        } else {
            billMains.clear();
        }
        billMains.add(new BillMain(R.mipmap.email, R.string.add_bill_credit_email_title, R.string.add_bill_credit_email_hint));
        billMains.add(new BillMain(R.mipmap.bank, R.string.add_bill_credit_bank_title, R.string.add_bill_credit_bank_hint));
        billMains.add(new BillMain(R.mipmap.repayment, R.string.add_bill_installment_title, R.string.add_bill_installment_hint));
        billMains.add(new BillMain(R.mipmap.life, R.string.add_bill_life_title, R.string.add_bill_life_hint));
        billMains.add(new BillMain(R.mipmap.record, R.string.add_bill_manual_title, R.string.add_bill_manual_hint));
    }

    @Override
    protected void dataBind() {
        // Only the first call creates the adapter and registers this activity as the click
        // listener. billMains must be filled by then, or getCount reports zero.
        if (baseAdapter == null) {
            baseAdapter = new AddBillMainAdapter(this, billMains);
            addBill.setAdapter(baseAdapter);
            addBill.setOnItemClickListener(this);
        } else {
            baseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        Intent intent = null;
        // The id comes from AddBillMainAdapter.getItemId, which returns an int title resource, so
        // narrowing it loses nothing. For example, tapping the bank row gives
        // R.string.add_bill_credit_bank_title and opens SelectBankActivity.
        int stringId = (int) id;
        if (stringId == R.string.add_bill_credit_email_title) {
            intent = new Intent(this, AddCreditMailActivity.class);
            // The first three targets receive their row title under the "string_title" extra; the
            // life and manual screens get none.
            intent.putExtra("string_title", getString(stringId));
        } else if (stringId == R.string.add_bill_credit_bank_title) {
            intent = new Intent(this, SelectBankActivity.class);
            intent.putExtra("string_title", getString(stringId));
        } else if (stringId == R.string.add_bill_installment_title) {
            intent = new Intent(this, ShowBlueWebViewActivity.class);
            intent.putExtra("string_title", getString(stringId));
        } else if (stringId == R.string.add_bill_life_title) {
            intent = new Intent(this, AddLifeBillActivity.class);
        } else if (stringId == R.string.add_bill_manual_title) {
            intent = new Intent(this, AddManualBillActivity.class);
        } else {
            // An id that matches no entry is only logged, and intent stays null, so nothing
            // starts.
            CommonUtils.LOG_D(getClass(), "onItemClick parent:%s, view:%s, position:%s, id:%s, ", parent, view, position, id);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // inner class
    ///////////////////////////////////////////////////////////////////////////
    protected static class BillMain {
        /**
         * Drawable resource for the row icon. title and hint are string resource ids, and title
         * also serves as the row's item id.
         */
        public int icon;
        public int title;
        public int hint;

        public BillMain(@DrawableRes int icon, @StringRes int title, @StringRes int hint) {
            this.icon = icon;
            this.title = title;
            this.hint = hint;
        }
    }

    protected static class AddBillMainHelper {
        @Bind(R.id.bill_icon)
        protected ImageView icon;
        @Bind(R.id.bill_title)
        protected TextView title;
        @Bind(R.id.bill_hint)
        protected TextView hint;

        /**
         * ButterKnife.bind fills the three annotated views from the row view through
         * AddBillMainActivity$AddBillMainHelper$$ViewBinder.
         */
        protected AddBillMainHelper(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Renders BillMain entries as icon, title and hint rows and reports each title resource as the
     * item id.
     */
    protected static class AddBillMainAdapter extends BaseAdapter {

        protected Context context;
        protected List<BillMain> data;

        protected AddBillMainAdapter(Context context, List<BillMain> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public long getItemId(int position) {
            // Returns 0 when there is no item, and onItemClick matches 0 to no entry.
            BillMain billMain = getItem(position);
            return billMain != null ? billMain.title : 0;
        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public BillMain getItem(int position) {
            return data != null ? data.get(position) : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AddBillMainHelper helper;
            // New rows are inflated once and keep their helper as the tag. Recycled rows reuse
            // that helper and only get new resources set.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_add_bill, parent, false);
                helper = new AddBillMainHelper(convertView);
                convertView.setTag(helper);
            } else {
                helper = (AddBillMainHelper) convertView.getTag();
            }

            BillMain billMain = data.get(position);
            // setting data
            helper.icon.setImageResource(billMain.icon);
            helper.title.setText(billMain.title);
            helper.hint.setText(billMain.hint);

            return convertView;
        }
    }
}
