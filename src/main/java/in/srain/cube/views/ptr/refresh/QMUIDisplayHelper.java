/*
 * Screen-metric helpers that read the display's metrics through the window service and convert
 * between dp and pixels. The conversions use a density kept in a static field after the first
 * lookup.
 */
package in.srain.cube.views.ptr.refresh;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕的一些相关工具方法。
 *
 */
@SuppressWarnings("unused")
public class QMUIDisplayHelper {
    /**
     * Zero marks the density as not yet read; getDensity fills it on first use, and later calls
     * return the stored value whatever context they pass.
     */
    public static float sDensity = 0;

    /**
     * 得到 DisplayMetrics 这个对象，用于取得屏幕的宽高等信息。
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager systemService = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        systemService.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 获取屏幕密度
     */
    public static float getDensity(Context context) {
        if (sDensity == 0) {
            sDensity = getDisplayMetrics(context).density;
        }
        return sDensity;
    }

    public static int dp2px(Context context, int dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, cast to 28 px.
        return (int) ((float) dpValue * getDensity(context) + 0.5);
    }

    /**
     * 尺寸的转换，px转dp
     */
    public static int px2dp(Context context, int px) {
        // Same rounding in reverse: 30 px at density 2.75 gives about 10.9 + 0.5, cast to 11 dp.
        return (int) (px / getDensity(context) + 0.5);
    }
}
