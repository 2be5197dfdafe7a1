/*
 * A titled row that opens a dialog listing the XML-supplied entries when tapped, and shows the
 * picked entry in its result text. The constructor inflates the row's layout into itself and reads
 * title, hint and entries from the styleable attributes. It then makes the whole row clickable;
 * showOptions builds the dialog and writes the choice back. Callers follow choices through
 * addTextChangedListener, or read them from getResultView.
 */
package com.altevia.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.miaofen.R;

/**
 * 带标题的选择行：点击弹出 android:entries 里的选项，选中的项显示在结果文字上。
 * android:text 为标题，android:hint 为未选择时的提示。
 */
public class SelectView extends LinearLayout {
    private TextView tvTitle;
    private TextView tvResult;
    private CharSequence[] entries;

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_select, this);
        tvTitle = (TextView) findViewById(R.id.tv_select_title);
        tvResult = (TextView) findViewById(R.id.tv_select_result);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectView);
        tvTitle.setText(a.getText(R.styleable.SelectView_android_text));
        tvResult.setHint(a.getText(R.styleable.SelectView_android_hint));
        // Null when the XML gives no android:entries; showOptions then ignores taps, as it also
        // does for an empty array.
        entries = a.getTextArray(R.styleable.SelectView_android_entries);
        a.recycle();
        // The listener sits on the whole row, so a tap anywhere on it, not only on the result
        // text, opens the options.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptions();
            }
        });
    }

    private void showOptions() {
        if (entries == null || entries.length == 0) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(tvTitle.getText())
                .setItems(entries, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index into the same entries array the dialog
                        // was built from; tapping the second row shows entries[1].
                        tvResult.setText(entries[which]);
                    }
                })
                .show();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        tvResult.addTextChangedListener(watcher);
    }

    public TextView getResultView() {
        return tvResult;
    }
}
