/*
 * Adapts a List to a ListView through typed row holders. Subclasses create a holder per new row
 * view, and getView stores it in that view's tag so it can be reused for any position. The list is
 * kept by reference and never copied, so changes to it show after notifyDataSetChanged.
 */
package com.altevia.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Base ListView adapter: getView makes a holder through onCreateViewHolder once per row view, keeps it
 * in the view's tag and binds it with onBindViewHolder.
 */
public abstract class AbsBaseAdapter<T, H extends AbsBaseAdapter.AbsHolder> extends BaseAdapter {

    protected Context context;
    /**
     * May be null: getCount then reports 0, but getItem assumes it is set.
     */
    private List<T> data;

    public AbsBaseAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract H onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(H holder, int position);

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            // BaseAdapter's default getItemViewType is 0 unless a subclass overrides it.
            holder = onCreateViewHolder(parent, getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            // The tag always holds the holder set above, because ListView only recycles views this
            // adapter made.
            holder = (H) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return convertView;
    }

    /** 行视图的持有者，构造时绑定 @Bind 的视图 */
    public static class AbsHolder {
        public final View itemView;

        public AbsHolder(View itemView) {
            this.itemView = itemView;
            // Binding in the constructor means each row view is looked up only once, not on every
            // bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
