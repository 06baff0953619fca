/*
 * Adds nothing to AppCompatEditText: each of its three constructors passes its arguments unchanged
 * to the matching superclass constructor, so the view can be inflated from XML or built in code.
 */
package com.dranolix.customctrls.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 布局中使用的输入框，调用方只用EditText的功能（取文字、提示、TextWatcher）。
 */
public class FaunaEditText extends AppCompatEditText {

    public FaunaEditText(Context context) {
        super(context);
    }

    public FaunaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaunaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
