// Stand-in for the app's fork of Android-PickerView (com.jock.pickerview), not served here: only what
// the app calls.
package com.jock.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date-and-time picker: a dialog built in code with five android NumberPickers (year, month,
 * day, hour, minute). "确定" reports the chosen moment (seconds 0) through
 * {@link OnTimeSelectListener}.
 */
public class TimePickerView {

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    /** Which fields the picker shows; the app only uses ALL (date and time). */
    public enum Type {
        ALL
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context mContext;
    private final Calendar mTime = Calendar.getInstance();
    private String mTitle;
    private OnTimeSelectListener mListener;

    /**
     * The type argument is ignored, and the picker always shows year, month, day, hour and minute,
     * which is all that ALL, the only Type here, asks for.
     */
    public TimePickerView(Context context, Type type) {
        mContext = context;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** The moment shown when the dialog opens. */
    public void setTime(Date date) {
        mTime.setTime(date == null ? new Date() : date);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker year = wheel(row, MIN_YEAR, MAX_YEAR, mTime.get(Calendar.YEAR), "年");
        final NumberPicker month = wheel(row, 1, 12, mTime.get(Calendar.MONTH) + 1, "月");
        final NumberPicker day = wheel(row, 1, mTime.getActualMaximum(Calendar.DAY_OF_MONTH),
                mTime.get(Calendar.DAY_OF_MONTH), "日");
        final NumberPicker hour = wheel(row, 0, 23, mTime.get(Calendar.HOUR_OF_DAY), "时");
        final NumberPicker minute = wheel(row, 0, 59, mTime.get(Calendar.MINUTE), "分");
        NumberPicker.OnValueChangeListener monthLength = (picker, oldVal, newVal) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);

        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(year.getValue(), month.getValue() - 1, day.getValue(),
                            hour.getValue(), minute.getValue(), 0);
                    mTime.setTime(c.getTime());
                    if (mListener != null) {
                        mListener.onTimeSelect(c.getTime());
                    }
                })
                .show();
    }

    private NumberPicker wheel(LinearLayout row, int min, int max, int value, final String unit) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(v -> v + unit);
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }
}
