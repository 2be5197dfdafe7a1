/*
 * Inflates a titled input row into itself and applies android:text to the title and android:hint
 * and android:inputType to the EditText. Callers reach the field only through
 * addTextChangedListener and getInputView.
 */
package com.altevia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.miaofen.R;

/**
 * 带标题的输入行。android:text 为标题，android:hint、android:inputType 作用在输入框上。
 */
public class InputView extends LinearLayout {
    private EditText etInput;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_input, this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_input_title);
        etInput = (EditText) findViewById(R.id.et_input);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputView);
        tvTitle.setText(a.getText(R.styleable.InputView_android_text));
        etInput.setHint(a.getText(R.styleable.InputView_android_hint));
        // With no inputType given in XML, the field is plain text.
        etInput.setInputType(a.getInt(R.styleable.InputView_android_inputType, InputType.TYPE_CLASS_TEXT));
        // The TypedArray must be recycled once all values are read.
        a.recycle();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        etInput.addTextChangedListener(watcher);
    }

    /**
     * Returns the EditText itself, typed as TextView, so callers can read or set the entered text.
     */
    public TextView getInputView() {
        return etInput;
    }
}
