/*
 * List adapter that shows bill types as rows of an icon plus a title. Each row keeps a
 * BillTypeHelper in its tag, so a recycled view skips both inflation and view lookup. Each item's
 * id is its title string resource, which click handlers can switch on.
 */
package com.altevia.miaofen.main.bill.add.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.miaofen.R;

import java.util.List;

public class BillTypeAdapter extends BaseAdapter {

    protected Context context;
    protected List<BillType> data;

    public BillTypeAdapter(Context context, List<BillType> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getView for a row.
        return data != null ? data.size() : 0;
    }

    @Override
    public BillType getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        BillType item = getItem(position);
        // The title resource id doubles as the item id: a rent row reports the rent string id, and
        // a null item reports 0.
        return item != null ? item.title : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BillTypeHelper helper;
        if (convertView == null) {
            // Inflates against parent without attaching, so the row gets the parent's layout
            // params while the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill_type, parent, false);
            helper = new BillTypeHelper(convertView);
            convertView.setTag(helper);
        } else {
            helper = (BillTypeHelper) convertView.getTag();
        }

        BillType billType =data.get(position);
        helper.icon.setImageResource(billType.icon);
        helper.title.setText(billType.title);

        return convertView;
    }

    public static class BillType {
        public int icon;
        public int title;

        public BillType(@DrawableRes int icon, @StringRes int title) {
            this.icon = icon;
            this.title = title;
        }
    }

    protected static class BillTypeHelper {

        @Bind(R.id.bill_icon)   protected ImageView icon;
        @Bind(R.id.bill_title)  protected TextView title;

        protected BillTypeHelper(View layout) {
            ButterKnife.bind(this, layout);
        }
    }

}
