/*
 * Draws nothing itself: it is a plain View with a light grey background. Its onMeasure picks a
 * 10dp height unless the parent demands an exact one, and the width follows the default rules.
 */
package com.dranolix.customctrls.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * 列表顶部的分隔条：10dp高的浅灰色横条（作为列表header使用）。
 */
public class SampleDevideHeader extends View {

    private final int mHeight;

    public SampleDevideHeader(Context context) {
        this(context, null);
    }

    public SampleDevideHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10dp in pixels, rounded; for example 30px at density 3.
        mHeight = Math.round(10 * context.getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.parseColor("#F2F2F2"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY spec overrides the bar height. AT_MOST and UNSPECIFIED both get mHeight,
        // even when an AT_MOST limit is smaller.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : mHeight;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
