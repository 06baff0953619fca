/*
 * Builds a vertical pair in code: a borderless EditText of at least two lines with text starting
 * at the top left, and below it a right-aligned grey counter. A TextWatcher refreshes the counter
 * after every edit. setMaxNum installs a length filter and records the limit, so the counter reads
 * length/limit once a limit is set and shows only the length before that.
 */
package com.dranolix.customctrls.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带字数统计的多行输入框：输入框下方右侧显示“已输入字数/最大字数”，输入不能超过最大字数。
 */
public class EditTextWithMaxNum extends LinearLayout {

    private EditText mEditText;
    private TextView mCountText;
    /**
     * -1 means no limit has been set yet.
     */
    private int mMaxNum = -1;

    public EditTextWithMaxNum(Context context) {
        this(context, null);
    }

    public EditTextWithMaxNum(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextWithMaxNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setMinLines(2);
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCountText = new TextView(context);
        mCountText.setTextColor(Color.parseColor("#999999"));
        mCountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mCountText.setGravity(Gravity.END);
        addView(mCountText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText, so the counter follows the field.
                updateCount();
            }
        });
        // Shows 0 before any typing.
        updateCount();
    }

    public void setTextHint(String hint) {
        mEditText.setHint(hint);
    }

    /** Maximum number of characters, as a decimal string (e.g. "20"). */
    public void setMaxNum(String maxNum) {
        // Text that is not a whole number throws NumberFormatException, and null throws
        // NullPointerException, before the field is changed.
        mMaxNum = Integer.parseInt(maxNum.trim());
        // Replaces any filters already on the field with this one LengthFilter, so input beyond
        // the limit is cut off.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxNum)});
        updateCount();
    }

    public void setText(String text) {
        mEditText.setText(text);
        // Puts the cursor after the new text so typing continues from there.
        mEditText.setSelection(mEditText.getText().length());
    }

    public Editable getText() {
        return mEditText.getText();
    }

    private void updateCount() {
        int length = mEditText.getText().length();
        // Five characters with limit 20 show "5/20"; with no limit they show "5".
        mCountText.setText(mMaxNum >= 0 ? length + "/" + mMaxNum : String.valueOf(length));
    }
}
