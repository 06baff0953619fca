/*
 * Screen helpers: dp to pixels, either through DensityUtil or from system resources when there is
 * no Context, and the screen width from QMUIDisplayHelper.
 */
package com.dranolix.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import in.srain.cube.views.ptr.refresh.QMUIDisplayHelper;

/**
 * 屏幕尺寸相关
 */
public class ScreenUtil {

    public static int dp2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /**
     * Without a Context: uses the system display density.
     */
    public static int dp2px(float dpValue) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which is 28.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        return QMUIDisplayHelper.getDisplayMetrics(activity).widthPixels;
    }
}
