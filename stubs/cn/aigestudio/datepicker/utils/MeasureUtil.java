// Stand-in for AigeStudio DatePicker (cn.aigestudio.datepicker), not served here: only what the app calls.
package cn.aigestudio.datepicker.utils;

import android.content.Context;

public final class MeasureUtil {

    private MeasureUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
