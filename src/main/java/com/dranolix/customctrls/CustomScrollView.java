/*
 * Lets the scroll view take a gesture only when the finger moves mostly vertically and farther
 * than the touch slop, leaving horizontal or small moves to its children. The down position saved
 * on ACTION_DOWN is compared against later move events, so the decision depends on having seen the
 * down event first.
 */
package com.dranolix.customctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 纵向滑动时拦截触摸事件，横向滑动交给子View处理
 */
public class CustomScrollView extends ScrollView {

    private int downX;
    private int downY;
    /**
     * Scaled touch slop, read in every constructor, so the threshold follows the device's density.
     */
    private int mTouchSlop;

    public CustomScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay consistent even if this view scrolls during the
                // gesture.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {

                int moveY = (int) ev.getRawY();
                int moveX = (int) ev.getRawX();
                //判断滑动的角度
                return Math.abs(moveY - downY) > mTouchSlop
                        && Math.abs(moveY - downY) > Math.abs(moveX - downX);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
