package com.dranolix.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * 通用小工具：防连点、输入限制、TextView 图标
 */
public class CommonUtil {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long sLastClickTime;

    /**
     * False when called again within 0.5 s of the last accepted click (double-tap guard).
     */
    public static boolean isLeastSingleClick() {
        long now = System.currentTimeMillis();
        if (now >= sLastClickTime && now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }

    /**
     * Moves the cursor to the end of the text.
     */
    public static void setEditViewSelectionEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    public static void setDrawableLeft(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public static void setDrawableRight(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Keeps a whole number between min and max: a larger value is replaced by max, a smaller one by
     * min.
     */
    public static class LimitNumTextWatcher implements TextWatcher {
        private final EditText mEditText;
        private final int mMax;
        private final int mMin;

        public LimitNumTextWatcher(EditText editText, int max, int min) {
            mEditText = editText;
            mMax = max;
            mMin = min;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            long value;
            try {
                value = Long.parseLong(s.toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
            if (value > mMax) {
                setText(mEditText, String.valueOf(mMax));
            } else if (value < mMin) {
                setText(mEditText, String.valueOf(mMin));
            }
        }
    }

    /**
     * Keeps an amount between min and max (replaced by the bound, two decimals).
     */
    public static class MaxValueTextWatcher implements TextWatcher {
        private final EditText mEditText;
        private final double mMax;
        private final double mMin;

        public MaxValueTextWatcher(EditText editText, double max, double min) {
            mEditText = editText;
            mMax = max;
            mMin = min;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            double value;
            try {
                value = Double.parseDouble(s.toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
            if (value > mMax) {
                setText(mEditText, String.format("%.2f", mMax));
            } else if (value < mMin) {
                setText(mEditText, String.format("%.2f", mMin));
            }
        }
    }

    /**
     * Removes emoji (and other symbols outside the basic plane) as they are typed.
     */
    public static class TextNoEmojiWatcher implements TextWatcher {
        private final EditText mEditText;
        private final Context mContext;

        public TextNoEmojiWatcher(EditText editText, Context context) {
            mEditText = editText;
            mContext = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            StringBuilder sb = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); ) {
                int cp = text.codePointAt(i);
                if (!isEmoji(cp)) {
                    sb.appendCodePoint(cp);
                }
                i += Character.charCount(cp);
            }
            if (sb.length() != text.length()) {
                setText(mEditText, sb.toString());
                Toast.makeText(mContext, "不支持输入表情", Toast.LENGTH_SHORT).show();
            }
        }

        private static boolean isEmoji(int cp) {
            return Character.isSupplementaryCodePoint(cp)
                    || (cp >= 0x2600 && cp <= 0x27BF)
                    || cp == 0xFE0F || cp == 0x200D;
        }
    }

    private static void setText(EditText editText, String text) {
        editText.setText(text);
        editText.setSelection(text.length());
    }
}
