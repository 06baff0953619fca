// Stand-in for the app's fork of Android-PickerView (com.jock.pickerview), not served here: only what
// the app calls.
package com.jock.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * A one-column option picker: a dialog built in code around an android NumberPicker. "确定"
 * reports the chosen index through {@link OnOptionsSelectListener} (the second and third columns
 * do not exist here, so they are reported as 0); with no options nothing is reported.
 */
public class OptionsPickerView<T> {

    private final Context mContext;
    private ArrayList<T> mItems = new ArrayList<>();
    private boolean mCyclic = true;
    private OnOptionsSelectListener mListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(Integer options1, Integer option2, Integer options3);
    }

    public OptionsPickerView(Context context) {
        mContext = context;
    }

    public void setPicker(ArrayList<T> items) {
        mItems = items == null ? new ArrayList<T>() : items;
    }

    /** Whether the wheel wraps from the last option to the first. */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        final NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (!mItems.isEmpty()) {
            String[] labels = new String[mItems.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(mItems.get(i));
            }
            picker.setMinValue(0);
            picker.setMaxValue(labels.length - 1);
            picker.setDisplayedValues(labels);
            picker.setWrapSelectorWheel(mCyclic);
        }
        new AlertDialog.Builder(mContext)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (mListener != null && !mItems.isEmpty()) {
                        mListener.onOptionsSelect(picker.getValue(), 0, 0);
                    }
                })
                .show();
    }
}
