/*
 * An EditText whose constructor sets a text-password input type, so characters show masked; this
 * overrides any inputType given in XML.
 */
package com.altevia.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 密码输入框：输入内容以圆点显示
 */
public class PasswordView extends EditText {

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
