/*
 * Nests a ScrollView inside this vertical LinearLayout; it holds one vertical container whose
 * first child is a FrameLayout header (zoom view at the back, header view over it) followed by the
 * content view. The inner ScrollView reports each scroll position to OnScrollListener and, while
 * at the top, turns downward finger movement into a pull offset: applyZoom grows the header by
 * that offset and scales the zoom view from its top centre. On finger up or cancel, restore
 * animates the offset back to zero, and a new touch-down cancels that animation.
 */
package com.dranolix.customctrls.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * 下拉放大头部的ScrollView：顶部是放大视图（zoom view，上面可叠加 header view），
 * 下面是内容视图；滚到顶部后继续下拉时头部变高、放大视图随之放大，松手后弹回。
 * OnScrollListener gets the scroll position as the content scrolls.
 */
public class PullToZoomScrollViewEx extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    /** Finger travel is halved into zoom, which is capped at twice the header height. */
    private static final float PULL_RATIO = 0.5f;
    private static final int RESTORE_DURATION = 200;

    private final InternalScrollView mScrollView;
    private final LinearLayout mRootContainer;
    private final FrameLayout mHeaderContainer;
    private View mZoomView;
    private View mHeaderView;
    private View mContentView;
    private OnScrollListener mOnScrollListener;

    /**
     * Current extra header height in px; 0 or less means not zoomed. Only applyZoom writes it.
     */
    private float mPullOffset;
    /**
     * Header height read when a pull starts, before any zoom; the base for both the new height and
     * the scale.
     */
    private int mHeaderHeight;
    private ValueAnimator mRestoreAnimator;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScrollView = new InternalScrollView(context);
        mScrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        mScrollView.setVerticalScrollBarEnabled(false);
        addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRootContainer = new LinearLayout(context);
        mRootContainer.setOrientation(VERTICAL);
        // A ScrollView takes only one child, so header and content both go into mRootContainer.
        mScrollView.addView(mRootContainer, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderContainer = new FrameLayout(context);
        mRootContainer.addView(mHeaderContainer, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The view that zooms when pulled down (e.g. a banner or picture). */
    public void setZoomView(View zoomView) {
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        if (zoomView != null) {
            // Index 0 puts the zoom view behind any header view, which is drawn over it.
            mHeaderContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** A view laid over the zoom view, which does not zoom (e.g. buttons on a picture). */
    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            mHeaderContainer.removeView(mHeaderView);
        }
        mHeaderView = headerView;
        if (headerView != null) {
            mHeaderContainer.addView(headerView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The content under the header, scrolled with it. */
    public void setScrollContentView(View contentView) {
        if (mContentView != null) {
            mRootContainer.removeView(mContentView);
        }
        mContentView = contentView;
        if (contentView != null) {
            mRootContainer.addView(contentView, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    /** Grows the header by {@code offset} px and scales the zoom view to fill it from the top. */
    private void applyZoom(float offset) {
        mPullOffset = offset;
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // At zero or below, the header wraps its content again and the zoom view returns to its
        // natural size.
        if (offset <= 0) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mZoomView.setScaleX(1f);
            mZoomView.setScaleY(1f);
        } else {
            lp.height = mHeaderHeight + Math.round(offset);
            // Example: a 300 px header pulled by 60 px becomes 360 px tall and the zoom view is
            // scaled by 360/300 = 1.2; the pivot at the top centre makes it grow downward and
            // equally to both sides.
            float scale = (mHeaderHeight + offset) / mHeaderHeight;
            mZoomView.setPivotX(mZoomView.getWidth() / 2f);
            mZoomView.setPivotY(0);
            mZoomView.setScaleX(scale);
            mZoomView.setScaleY(scale);
        }
        mHeaderContainer.setLayoutParams(lp);
    }

    private void restore() {
        if (mPullOffset <= 0) {
            return;
        }
        // Animates from the current offset to 0, calling applyZoom each frame, so the header
        // shrinks back over RESTORE_DURATION ms.
        mRestoreAnimator = ValueAnimator.ofFloat(mPullOffset, 0f);
        mRestoreAnimator.setDuration(RESTORE_DURATION);
        mRestoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyZoom((Float) animation.getAnimatedValue());
            }
        });
        mRestoreAnimator.start();
    }

    private class InternalScrollView extends ScrollView {

        private float mLastY;

        InternalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(t);
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // A down event seen here first records the start point and stops a running
            // spring-back, so a new pull continues from the current offset.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mLastY = ev.getY();
                if (mRestoreAnimator != null) {
                    mRestoreAnimator.cancel();
                }
            }
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = ev.getY();
                    if (mRestoreAnimator != null) {
                        mRestoreAnimator.cancel();
                    }
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float y = ev.getY();
                    float dy = y - mLastY;
                    mLastY = y;
                    // Zoom takes over only at scroll position 0 when the finger moves down, or
                    // while a zoom is already in progress, in which case upward moves shrink it.
                    if (mZoomView != null && getScrollY() == 0 && (dy > 0 || mPullOffset > 0)) {
                        // Height is read only as a pull starts; later reads would return the
                        // already enlarged height.
                        if (mPullOffset <= 0) {
                            mHeaderHeight = mHeaderContainer.getHeight();
                        }
                        if (mHeaderHeight > 0) {
                            // Half the finger movement is added, clamped to 0..2 × header height.
                            // Example: header 300, offset 100, finger down 40 px gives 100 + 20 =
                            // 120; the cap is 600.
                            float offset = Math.max(0, Math.min(mPullOffset + dy * PULL_RATIO, mHeaderHeight * 2f));
                            applyZoom(offset);
                            if (offset <= 0) {
                                // Back to normal: restart the ScrollView's own tracking here so it
                                // does not jump by the distance spent zooming.
                                MotionEvent down = MotionEvent.obtain(ev);
                                down.setAction(MotionEvent.ACTION_DOWN);
                                super.onTouchEvent(down);
                                down.recycle();
                            }
                            // Consuming the move keeps the ScrollView from scrolling while the
                            // header zooms.
                            return true;
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releasing the finger springs the header back; the event still goes on to the
                    // ScrollView.
                    restore();
                    break;
            }
            return super.onTouchEvent(ev);
        }
    }
}
