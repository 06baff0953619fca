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
    /**
     * Static and shared, so an accepted click on one button blocks every other guarded button for
     * 0.5 s.
     */
    private static long sLastClickTime;

    /**
     * False when called again within 0.5 s of the last accepted click (double-tap guard).
     */
    public static boolean isLeastSingleClick() {
        long now = System.currentTimeMillis();
        // If the clock moved backwards, now < last and the click is accepted.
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
        // WithIntrinsicBounds uses the drawable's own size and clears the other three compound
        // drawables.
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
    public static class LimitNumTextWatcher extends BoundTextWatcher {

        public LimitNumTextWatcher(EditText editText, int max, int min) {
            super(editText, max, min);
        }

        @Override
        double parse(String text) {
            // Parsed as long so a value beyond int range still compares against max; text with a
            // decimal point counts as no number.
            return Long.parseLong(text);
        }

        @Override
        String format(double bound) {
            // The bound is written as a whole number.
            return String.valueOf((int) bound);
        }
    }

    /**
     * Keeps an amount between min and max (replaced by the bound, two decimals).
     */
    public static class MaxValueTextWatcher extends BoundTextWatcher {

        public MaxValueTextWatcher(EditText editText, double max, double min) {
            super(editText, max, min);
        }

        @Override
        double parse(String text) {
            return Double.parseDouble(text);
        }

        @Override
        String format(double bound) {
            // Two decimals, e.g. max 99.9 is written as "99.90".
            return String.format("%.2f", bound);
        }
    }

    /**
     * Keeps a typed number between min and max: a value above max is replaced by max, one below
     * min by min; text that is no number is left alone.
     */
    abstract static class BoundTextWatcher extends FixingTextWatcher {
        private final double mMax;
        private final double mMin;

        BoundTextWatcher(EditText editText, double max, double min) {
            super(editText);
            mMax = max;
            mMin = min;
        }

        /** The number typed (trimmed text); NumberFormatException when it is none. */
        abstract double parse(String text);

        /** How a bound is written back into the field. */
        abstract String format(double bound);

        @Override
        public void afterTextChanged(Editable s) {
            double value;
            try {
                // Empty text throws and is left alone, so the field can be cleared.
                value = parse(s.toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
            // A value equal to a bound is kept as typed.
            if (value > mMax) {
                // setText runs this watcher again with the bound.
                setText(format(mMax));
            } else if (value < mMin) {
                setText(format(mMin));
            }
        }
    }

    /**
     * Removes emoji (and other symbols outside the basic plane) as they are typed.
     */
    public static class TextNoEmojiWatcher extends FixingTextWatcher {
        private final Context mContext;

        public TextNoEmojiWatcher(EditText editText, Context context) {
            super(editText);
            mContext = context;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            StringBuilder sb = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); ) {
                // Works by code point so a surrogate pair is judged and removed whole.
                int cp = text.codePointAt(i);
                if (!isEmoji(cp)) {
                    sb.appendCodePoint(cp);
                }
                i += Character.charCount(cp);
            }
            // Text is rewritten only when something was removed; setText runs this watcher again,
            // and the second pass removes nothing.
            if (sb.length() != text.length()) {
                setText(sb.toString());
                // The toast appears every time something is removed.
                Toast.makeText(mContext, "不支持输入表情", Toast.LENGTH_SHORT).show();
            }
        }

        private static boolean isEmoji(int cp) {
            // Everything outside the basic plane (rare CJK characters too), the symbol and dingbat
            // block U+2600–U+27BF, U+FE0F and U+200D.
            return Character.isSupplementaryCodePoint(cp)
                    || (cp >= 0x2600 && cp <= 0x27BF)
                    || cp == 0xFE0F || cp == 0x200D;
        }
    }

    /**
     * A watcher that corrects the text of its EditText as it is typed: the subclass checks it in
     * afterTextChanged and puts the corrected text back with {@link #setText}.
     */
    abstract static class FixingTextWatcher implements TextWatcher {
        private final EditText mEditText;

        FixingTextWatcher(EditText editText) {
            mEditText = editText;
        }

        /**
         * Only afterTextChanged does work in these watchers.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /** Replaces the text and puts the cursor at its end. */
        void setText(String text) {
            mEditText.setText(text);
            // The cursor goes to the end, since replacing the text would otherwise move it.
            mEditText.setSelection(text.length());
        }
    }
}
