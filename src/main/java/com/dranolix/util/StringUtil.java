package com.dranolix.util;

import android.text.Editable;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串校验与金额格式化
 */
public class StringUtil {

    /**
     * Null, empty or only blanks.
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Mainland mobile number: 11 digits starting with 1[3-9].
     */
    public static boolean isPhoneNum(String phone) {
        // matches() tests the whole string, so spaces or a leading +86 fail.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 身份证号: 15 digits, or 17 digits plus a check character (digit or X) that must match the
     * weighted checksum.
     */
    public static boolean isIdCard(String id) {
        if (id == null) {
            return false;
        }
        // A 15-digit number is accepted without any checksum.
        if (id.matches("^\\d{15}$")) {
            return true;
        }
        if (!id.matches("^\\d{17}[0-9Xx]$")) {
            return false;
        }
        // One weight per digit of the first 17; the check character is checks[sum % 11].
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // A lowercase x is accepted as X.
        return Character.toUpperCase(id.charAt(17)) == checks[sum % 11];
    }

    /**
     * 银行卡号: 12-19 digits passing the Luhn check.
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("^\\d{12,19}$")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // From the right, every second digit is doubled and 9 taken off above 9, e.g. 7 gives 14 −
        // 9 = 5.
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int d = cardNo.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /**
     * Rounds half up to 2 decimals, e.g. 12.345 gives 12.35 and 3 gives 3.00.
     */
    public static BigDecimal formatProgress(double value) {
        return formatProgress(value, 2);
    }

    public static BigDecimal formatProgress(double value, int scale) {
        // BigDecimal.valueOf goes through the double's shortest decimal form, so 12.345 rounds to
        // 12.35 instead of falling just below.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * Limits an amount field while typing: at most {@code decimals} digits after the point, and a
     * leading "." becomes "0.".
     */
    public static class DecimalTextWatcher extends CommonUtil.FixingTextWatcher {
        private final int mDecimals;

        public DecimalTextWatcher(EditText editText, int decimals) {
            super(editText);
            mDecimals = decimals;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            String fixed = text;
            // A leading "." becomes "0.", e.g. ".5" gives "0.5".
            if (fixed.startsWith(".")) {
                fixed = "0" + fixed;
            }
            int dot = fixed.indexOf('.');
            // Extra decimals are cut, not rounded, e.g. with 2 decimals "3.456" gives "3.45".
            if (dot >= 0 && fixed.length() - dot - 1 > mDecimals) {
                fixed = fixed.substring(0, dot + 1 + mDecimals);
            }
            // Only changed text is written back, since setText runs this watcher again.
            if (!fixed.equals(text)) {
                setText(fixed);
            }
        }
    }
}
