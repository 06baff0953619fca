// Stand-in for StatusBarUtil (com.jaeger.library), not served here: only what the app calls.
package com.jaeger.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar colouring on the Activity's window: a plain colour above the content, or a
 * (semi-)transparent bar drawn over content that reaches the top of the screen.
 */
public class StatusBarUtil {

    /** Black at alpha 112: the tint of the translucent bar. */
    private static final int TRANSLUCENT_COLOR = Color.argb(112, 0, 0, 0);

    /** Views already moved down by the status bar height, so repeated calls do not add it again. */
    private static final Map<View, Boolean> offsetViews = new WeakHashMap<>();

    /** Colours the status bar; the content stays below it. */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour is applied as given. The library's setColor(Activity, int) darkens it with a
        // black overlay at alpha 112.
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
    }

    /**
     * Fully transparent bar over the content (e.g. a header image). needOffsetView, if given, is
     * moved down by the bar height so it sits below the bar.
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        setBarOverContent(activity, Color.TRANSPARENT, needOffsetView);
    }

    /** As {@link #setTransparentForImageView}, with a semi-transparent dark bar. */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        setBarOverContent(activity, TRANSLUCENT_COLOR, needOffsetView);
    }

    /** For an Activity whose fragments lay out their own tops: a transparent bar over content. */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        setBarOverContent(activity, Color.TRANSPARENT, needOffsetView);
    }

    private static void setBarOverContent(Activity activity, int color, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null && !offsetViews.containsKey(needOffsetView)
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
            offsetViews.put(needOffsetView, Boolean.TRUE);
        }
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
