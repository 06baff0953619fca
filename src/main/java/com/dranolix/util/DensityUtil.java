/*
 * Converts between dp and pixels using QMUIDisplayHelper's density, rounding by adding 0.5 before
 * truncation.
 */
package com.dranolix.util;

import android.content.Context;

import in.srain.cube.views.ptr.refresh.QMUIDisplayHelper;

/**
 * dp/px 换算（密度取自 QMUIDisplayHelper）
 */
public class DensityUtil {

    /**
     * For example, 10 dp at density 3.0 gives 30.5, truncated to 30.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * QMUIDisplayHelper.getDensity(context) + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / QMUIDisplayHelper.getDensity(context) + 0.5f);
    }
}
