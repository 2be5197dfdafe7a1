/*
 * Screen listing banks in a ListView under a title bar with a grey back icon. initData prepares
 * bankBeanList, and dataBind passes that same list to a BankAdapter on the first call and
 * afterwards only notifies it. Refreshes must therefore change the list object rather than replace
 * it. BankHelper holds one row's icon and title views.
 */
package com.altevia.miaofen.main.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.base.AbsBaseActivity;
import com.altevia.bean.BankBean;
import com.altevia.miaofen.R;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends AbsBaseActivity {

    @Bind(R.id.lv_select_bank)
    ListView lvBank;
    /**
     * The adapter keeps a reference to this exact list.
     */
    List<BankBean> bankBeanList;

    @Override
    protected int layout() {
        return R.layout.common_select_bank_activity;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        new TitleBuilder(this).withBackGrayIcon().setMiddleTitleText(getString(R.string.select_bank_title));
    }

    @Override
    protected void initData() {
        // Clearing rather than recreating keeps the adapter's reference valid when initData runs
        // again.
        if(bankBeanList == null){
            bankBeanList = new ArrayList<BankBean>(10);
        }else {
            bankBeanList.clear();
        }
    }

    BaseAdapter bankAdapter;

    @Override
    protected void dataBind() {
        // Created once; later calls make the ListView re-read the list's current size and items.
        if(bankAdapter == null){
            bankAdapter = new BankAdapter(this, bankBeanList);
            lvBank.setAdapter(bankAdapter);
        }else {
            bankAdapter.notifyDataSetChanged();
        }
    }

    public static class BankAdapter extends BaseAdapter{

        protected Context context;
        protected List<BankBean> data;

        public BankAdapter(Context context, List<BankBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows instead of an exception.
            return data != null ? data.size() : 0;
        }

        @Override
        public BankBean getItem(int position) {
            return data != null ? data.get(position) : null ;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return null;
        }
    }

    protected static class BankHelper{
        @Bind(R.id.bill_icon)
        protected ImageView icon;

        @Bind(R.id.bill_title)
        protected TextView title;

        protected BankHelper(View view){
            ButterKnife.bind(this, view);
        }
    }
}
