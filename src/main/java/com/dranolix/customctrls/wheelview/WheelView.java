/*
 * A vertical picker drawn entirely in onDraw. Every row is positioned from one float offset, and
 * item i sits in the middle when the offset equals i times the row height. Touch drags the offset
 * directly. A tap or a slow release snaps to a row through scrollToIndex, and a fast release
 * starts an OverScroller fling. mScrollStep replays the scroller frame by frame and then calls
 * settle, which snaps any leftover fraction and reports the row to the listener once it is exactly
 * in place and differs from the last one reported.
 */
package com.dranolix.customctrls.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖向显示5行文字，中间一行为选中项。手指拖动或快速滑动后停在最近的一行，
 * 停下时若选中项改变则回调 OnItemSelectedListener。
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }

    private static final int VISIBLE_COUNT = 5;

    private final List<String> mItems = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mItemHeight;
    private final float mTextSize;
    private final float mSelectedTextSize;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final OverScroller mScroller;

    /** Offset of the wheel: item i is centred when it equals i * mItemHeight. */
    private float mOffset;
    /**
     * Last index that was reported or set by setItems; it is -1 until items are first set. settle
     * compares against it so the listener hears only changes, and setItems updates it so a
     * selection made in code is not reported.
     */
    private int mReportedIndex = -1;
    private float mLastY;
    private float mDownY;
    /**
     * Becomes true only once the finger has moved further than the touch slop from where it went
     * down; until then the gesture counts as a tap.
     */
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;
    private OnItemSelectedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 40dp per row; at density 3 this is 120px, the row height used in the examples below.
        mItemHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics()));
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics());
        mSelectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(context);
    }

    /** Shows {@code items} with {@code selectedIndex} (clamped into range) in the middle row. */
    public void setItems(List<String> items, int selectedIndex) {
        // Stops any running scroll first, so a pending frame cannot move the wheel or report a row
        // against the new list.
        mScroller.forceFinished(true);
        removeCallbacks(mScrollStep);
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // Out-of-range indexes are clamped: with 5 items, 7 becomes 4 and -2 becomes 0. A null or
        // empty list leaves index 0.
        int index = mItems.isEmpty() ? 0 : Math.max(0, Math.min(selectedIndex, mItems.size() - 1));
        mOffset = index * mItemHeight;
        mReportedIndex = index;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** Index of the row in the middle (the nearest one while the wheel moves); 0 when empty. */
    public int getSelectedPosition() {
        return indexForOffset(mOffset, mItemHeight, mItems.size());
    }

    /** Text of the middle row, or null when there are no items. */
    public String getSelectedItem() {
        return mItems.isEmpty() ? null : mItems.get(getSelectedPosition());
    }

    /**
     * The selection rule: the row nearest to {@code offset} (rows are {@code itemHeight} apart,
     * row 0 at offset 0), kept within 0..itemCount-1.
     */
    public static int indexForOffset(float offset, int itemHeight, int itemCount) {
        // Empty lists and non-positive row heights answer 0 without dividing.
        if (itemCount <= 0 || itemHeight <= 0) {
            return 0;
        }
        // Rounds to the nearest row: with rows 120px apart, offset 170 gives 1.42 and picks row 1,
        // and offset 190 gives 1.58 and picks row 2. The clamp keeps overshoot inside the list.
        int index = Math.round(offset / itemHeight);
        return Math.max(0, Math.min(index, itemCount - 1));
    }

    private int maxOffset() {
        // Offset of the last row; max keeps it at 0 for an empty list, where (0 - 1) * height
        // would be negative.
        return Math.max(0, (mItems.size() - 1) * mItemHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for five rows plus padding, for example 5 × 120 = 600px with no padding;
        // resolveSize lets an exact or smaller limit from the parent win.
        int height = resolveSize(mItemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // Middle of the area inside the top and bottom padding; the two lines and the selected row
        // are centred on it.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Lines above and below the middle row.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        int selected = getSelectedPosition();
        // Rows that can show above and below the middle one, plus one partly visible.
        int half = (int) Math.ceil((getHeight() / 2f) / mItemHeight) + 1;
        // first and last limit the loop to rows near the offset and inside the list, so a long
        // list costs only a few draws per frame.
        int first = Math.max(0, (int) Math.floor(mOffset / mItemHeight) - half);
        int last = Math.min(mItems.size() - 1, (int) Math.ceil(mOffset / mItemHeight) + half);
        for (int i = first; i <= last; i++) {
            // Row i sits i rows below the top of the list, shifted up by the offset; at offset
            // 240, row 2 lands exactly on centerY.
            float y = centerY + i * mItemHeight - mOffset;
            float distance = Math.abs(y - centerY) / mItemHeight;
            // Uses the nearest row, so the larger, darker style jumps to the next row as soon as
            // the wheel passes halfway.
            boolean isSelected = i == selected;
            mTextPaint.setTextSize(isSelected ? mSelectedTextSize : mTextSize);
            mTextPaint.setColor(isSelected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Fades by 70 alpha per row of distance, with a floor of 60: one row away gives 185,
            // two rows give 115, and three rows would give 45, so they get 60.
            mTextPaint.setAlpha(Math.max(60, 255 - Math.round(distance * 70)));
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent puts the glyphs'
            // vertical middle on y rather than their baseline.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mItems.get(i), centerX, baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            // With nothing to pick, touches fall through to the default View handling.
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        // Every event, including the DOWN, goes to the tracker so that the velocity at UP covers
        // the gesture's movement.
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A finger landing on a moving wheel stops it where it is. The pending frame is
                // removed as well, so settle does not run in the middle of the gesture.
                mScroller.forceFinished(true);
                removeCallbacks(mScrollStep);
                mDownY = mLastY = event.getY();
                mDragging = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture once it sees vertical
                    // motion.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // A finger moving up (y falling) raises the offset and brings later rows in,
                    // and the result is clamped to 0..maxOffset. On the first dragged move mLastY
                    // still holds the DOWN position, so that step also includes the slop distance.
                    mOffset = Math.max(0, Math.min(mOffset + (mLastY - y), maxOffset()));
                    mLastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system's maximum fling speed. The
                // tracker is then recycled and dropped, so the next touch obtains a fresh one.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocityY = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (!mDragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap above or below the middle row moves the wheel to the tapped row.
                    float centerY = getHeight() / 2f;
                    // Counts rows from the middle to the tap, rounded: with 120px rows, a tap
                    // 130px below the centre gives round(1.08) = 1 and moves to the next row. A
                    // tap inside the middle row gives 0 and just re-settles.
                    int rows = Math.round((event.getY() - centerY) / mItemHeight);
                    scrollToIndex(getSelectedPosition() + rows);
                } else if (Math.abs(velocityY) > mMinFlingVelocity) {
                    // The offset moves opposite to the finger, hence -velocityY. The fling is
                    // bounded to 0..maxOffset and can stop between rows, which settle then
                    // corrects.
                    mScroller.fling(0, Math.round(mOffset), 0, Math.round(-velocityY), 0, 0, 0, maxOffset());
                    startScrolling();
                } else {
                    // A slow release snaps to the nearest row.
                    scrollToIndex(getSelectedPosition());
                }
                mDragging = false;
                return true;
        }
        return true;
    }

    /** Moves the wheel along the running scroll or fling, one frame at a time, then settles. */
    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset returns false once the scroller is done, so a stopped scroller
            // goes straight to settle.
            if (mScroller.computeScrollOffset()) {
                mOffset = mScroller.getCurrY();
                invalidate();
                if (!mScroller.isFinished()) {
                    // Runs again on the next animation frame while the scroll lasts.
                    postOnAnimation(this);
                    return;
                }
            }
            settle();
        }
    };

    private void startScrolling() {
        // Removing the step first keeps a single chain of frames alive when a new scroll replaces
        // a running one.
        removeCallbacks(mScrollStep);
        postOnAnimation(mScrollStep);
    }

    /** After a fling, snaps to the nearest row; once on a row, reports a changed selection. */
    private void settle() {
        int index = getSelectedPosition();
        int target = index * mItemHeight;
        // A fling ends wherever friction stops it. For example, at 1300px with 120px rows the
        // nearest row is 11 at 1320, so a short scroll starts and this method runs again when that
        // scroll ends.
        if (Math.round(mOffset) != target) {
            scrollToIndex(index);
            return;
        }
        // Drops any sub-pixel fraction so the row sits exactly in the middle.
        mOffset = target;
        if (index != mReportedIndex && !mItems.isEmpty()) {
            mReportedIndex = index;
            if (mListener != null) {
                mListener.onItemSelected(index, mItems.get(index));
            }
        }
    }

    private void scrollToIndex(int index) {
        if (mItems.isEmpty()) {
            return;
        }
        // Clamps taps past either end, so a tap below the last row stays on the last row.
        index = Math.max(0, Math.min(index, mItems.size() - 1));
        int start = Math.round(mOffset);
        int target = index * mItemHeight;
        mScroller.forceFinished(true);
        // Already on the target, so there is no animation; settle is called directly so a changed
        // row is still reported.
        if (start == target) {
            mOffset = target;
            invalidate();
            settle();
            return;
        }
        // A 200ms animation from the current offset to the target row; startScrolling drives its
        // frames.
        mScroller.startScroll(0, start, 0, target - start, 200);
        startScrolling();
    }
}
