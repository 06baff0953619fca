/*
 * Shares a drag with a vertically scrolling parent by deciding in dispatchTouchEvent, before the
 * RecyclerView's own handling. DOWN blocks parent interception. A MOVE that has gone further
 * vertically than the touch slop, and further than it has gone horizontally, releases the block.
 * UP and CANCEL also release it, and every event is still passed on to the RecyclerView.
 */
package com.dranolix.customctrls.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向滚动的RecyclerView，放在竖向滚动的父布局里：横向拖动时不让父布局拦截，
 * 竖向拖动时交还给父布局。
 */
public class HorizontalRecyclerView extends RecyclerView {

    private final int mTouchSlop;
    private float mDownX, mDownY;

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates, which do not shift if this view itself moves during the
                // gesture.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                // Keep the gesture until its direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getRawX() - mDownX);
                float dy = Math.abs(ev.getRawY() - mDownY);
                // With a 24px slop, dx 10 and dy 30 release the gesture to the parent, while dx 40
                // and dy 30 keep it here.
                if (dy > mTouchSlop && dy > dx) {
                    // Mostly vertical: the parent scrolls.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
