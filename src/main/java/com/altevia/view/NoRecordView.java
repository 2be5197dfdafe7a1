/*
 * A placeholder view that inflates its empty-record layout into itself when built in code.
 */
package com.altevia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.altevia.miaofen.R;

/**
 * 暂无消费记录时的占位
 */
public class NoRecordView extends FrameLayout {

    public NoRecordView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_no_record, this);
    }
}
