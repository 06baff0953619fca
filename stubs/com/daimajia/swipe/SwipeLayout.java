// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), not usable here (pre-androidx): only what the app calls.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * Row with a surface (last child) over a bottom view (first child). Dragging the surface left
 * pulls the bottom view in from the right edge; released past half its width the row stays
 * open, otherwise it closes. A tap that no child takes closes an open row, or else counts as a
 * click on the row of an enclosing AdapterView.
 */
public class SwipeLayout extends FrameLayout {

    private final int touchSlop;
    private boolean rightSwipeEnabled = true;
    private float offset;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
        if (!enabled) {
            close();
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int dragRange() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getWidth();
    }

    public void open() {
        setOffset(-dragRange());
    }

    public void close() {
        setOffset(0);
    }

    /**
     * Unlike the library, whose open() and close() slide the surface smoothly, this stub applies
     * every offset change at once: after a drag and after open() or close() alike.
     */
    private void setOffset(float value) {
        offset = Math.max(-dragRange(), Math.min(0, value));
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface != null) surface.setTranslationX(offset);
        if (bottom != null) bottom.setTranslationX(offset);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        View under = getBottomView();
        // Only a right-edge bottom view is handled, so the row can only be dragged left; the
        // library also supports left, top and bottom drag edges.
        if (surface != null && under != null) {
            // The bottom view waits just right of the surface, outside the row until pulled in.
            int l = surface.getRight();
            under.layout(l, under.getTop(), l + under.getMeasuredWidth(), under.getBottom());
        }
        setOffset(offset);
    }

    private boolean canSwipe() {
        return rightSwipeEnabled && getBottomView() != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canSwipe()) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        startDrag();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDrag() {
        dragging = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && canSwipe() && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startDrag();
                }
                if (dragging) {
                    setOffset(startOffset + dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    finishDrag();
                } else if (offset != 0) {
                    close();
                } else {
                    performRowClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    finishDrag();
                }
                return true;
            default:
                return true;
        }
    }

    private void finishDrag() {
        dragging = false;
        if (offset < -dragRange() / 2f) {
            open();
        } else {
            close();
        }
    }

    /** Passes a plain tap on to the enclosing AdapterView's item click, as its row would get. */
    private void performRowClick() {
        if (hasOnClickListeners()) {
            performClick();
            return;
        }
        View row = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
    }
}
