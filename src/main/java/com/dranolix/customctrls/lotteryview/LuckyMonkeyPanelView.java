package com.dranolix.customctrls.lotteryview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.dranolix.util.BaseUtils;

import java.util.List;

/**
 * 九宫格抽奖面板：外圈8格是奖品（图片按顺序从左上角顺时针排列），中间是开始按钮。
 * startGame() 让高亮框绕外圈转动；tryToStop(position) 让它减速并正好停在第 position 格。
 * Tapping the middle button asks OnStartListener.canStart() and then calls onStart(); the
 * caller starts the spin (startGame) once its draw request has answered.
 */
public class LuckyMonkeyPanelView extends FrameLayout {

    public interface OnStartListener {
        boolean canStart();

        void onStart();
    }

    /** Number of prize cells on the ring. */
    public static final int CELL_COUNT = 8;
    /** Fewest steps taken between tryToStop and the stop, so the slow-down shows. */
    public static final int MIN_STOP_STEPS = 4;
    /** Grid cell (row, column) of each ring index, clockwise from the top-left. */
    private static final int[][] RING = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
    private static final int SPIN_DELAY = 80;
    private static final int SLOW_DOWN_DELAY = 15;

    private static final int PANEL_COLOR = Color.parseColor("#E53935");
    private static final int CELL_COLOR = Color.parseColor("#FFF3D9");
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FFB300");

    private final ImageView[] mCells = new ImageView[CELL_COUNT];
    private final ImageView mStartView;
    private final int mGap;
    private OnStartListener mOnStartListener;

    /**
     * -1 means no cell is highlighted yet, so the first step goes to (-1 + 1) % 8 = 0.
     */
    private int mCurrent = -1;
    private boolean mRunning;
    /** Steps left before stopping, or -1 while spinning with no stop asked. */
    private int mStepsLeft = -1;
    private int mStopStepsTaken;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            setHighlight((mCurrent + 1) % CELL_COUNT);
            int delay = SPIN_DELAY;
            // After tryToStop, each step waits 15ms longer. With 4 steps left, the waits are 95,
            // 110 and 125ms, and the 4th step lands on the target.
            if (mStepsLeft > 0) {
                mStepsLeft--;
                mStopStepsTaken++;
                // The spin stops without posting again. mRunning turns false so the start button
                // works again.
                if (mStepsLeft == 0) {
                    mRunning = false;
                    mStepsLeft = -1;
                    return;
                }
                delay += SLOW_DOWN_DELAY * mStopStepsTaken;
            }
            postDelayed(this, delay);
        }
    };

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mGap = Math.round(6 * density);
        setBackground(rounded(PANEL_COLOR, 10 * density));
        int pad = Math.round(8 * density);
        for (int i = 0; i < CELL_COUNT; i++) {
            ImageView cell = new ImageView(context);
            cell.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cell.setPadding(pad, pad, pad, pad);
            cell.setBackground(rounded(CELL_COLOR, 6 * density));
            mCells[i] = cell;
            addView(cell);
        }
        mStartView = new ImageView(context);
        mStartView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mStartView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while spinning. onStart() does not spin the panel: the caller
                // calls startGame().
                if (!mRunning && mOnStartListener != null && mOnStartListener.canStart()) {
                    mOnStartListener.onStart();
                }
            }
        });
        addView(mStartView);
    }

    private static GradientDrawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** Prize images (URLs) of the ring cells, in ring order; cells without one stay empty. */
    public void setImageData(List<String> urls) {
        for (int i = 0; i < CELL_COUNT; i++) {
            // A null list clears every cell. URLs past the eighth are ignored.
            if (urls != null && i < urls.size()) {
                BaseUtils.glide(urls.get(i), mCells[i]);
            } else {
                mCells[i].setImageDrawable(null);
            }
        }
    }

    /** Image of the middle start button. */
    public void setImageResouse(@DrawableRes int resId) {
        mStartView.setImageResource(resId);
    }

    public void setOnStartListener(OnStartListener listener) {
        mOnStartListener = listener;
    }

    /** Starts moving the highlight round the ring until tryToStop is called. */
    public void startGame() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        mStepsLeft = -1;
        mStopStepsTaken = 0;
        // This keeps at most one mStep pending, so the spin never runs at double speed.
        removeCallbacks(mStep);
        postDelayed(mStep, SPIN_DELAY);
    }

    /** Slows the spin down and stops it on ring cell {@code position}. Ignored when not spinning. */
    public void tryToStop(int position) {
        // A second tryToStop during the slow-down is ignored, so the first target holds.
        if (!mRunning || mStepsLeft > 0) {
            return;
        }
        mStopStepsTaken = 0;
        // Before the first step mCurrent is -1, e.g. target 3 gives floorMod(4, 8) = 4 steps,
        // ending on cell 3.
        mStepsLeft = stepsToStop(mCurrent, position);
    }

    /**
     * The stop rule: how many more one-cell steps take the highlight from {@code current} to
     * {@code target} (both ring indexes, taken modulo CELL_COUNT; current -1 means no cell yet),
     * going at least MIN_STOP_STEPS cells: always between MIN_STOP_STEPS and
     * MIN_STOP_STEPS + CELL_COUNT - 1, and (current + steps) lands on target.
     */
    public static int stepsToStop(int current, int target) {
        // For example, current 6 and target 1 give floorMod(-5, 8) = 3, raised to 11. Current 2
        // and target 7 give 5.
        int steps = Math.floorMod(target - current, CELL_COUNT);
        // floorMod is below 8 and MIN_STOP_STEPS is below 8, so this adds CELL_COUNT at most once.
        while (steps < MIN_STOP_STEPS) {
            steps += CELL_COUNT;
        }
        return steps;
    }

    private void setHighlight(int index) {
        float density = getResources().getDisplayMetrics().density;
        // The previous cell gets its plain background back before the new one lights up.
        if (mCurrent >= 0) {
            mCells[mCurrent].setBackground(rounded(CELL_COLOR, 6 * density));
        }
        mCurrent = index;
        mCells[index].setBackground(rounded(HIGHLIGHT_COLOR, 6 * density));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Unless the height is given exactly, the panel is square.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        setMeasuredDimension(width, height);
        // Each axis holds 3 cells and 4 gaps, e.g. width 600 and gap 12 give (600 - 48) / 3 = 184.
        // Max(0, ...) covers sizes too small for the gaps.
        int cellW = Math.max(0, (width - 4 * mGap) / 3);
        int cellH = Math.max(0, (height - 4 * mGap) / 3);
        int wSpec = MeasureSpec.makeMeasureSpec(cellW, MeasureSpec.EXACTLY);
        int hSpec = MeasureSpec.makeMeasureSpec(cellH, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(wSpec, hSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Pixels lost to integer division stay as extra space at the right and bottom edges.
        int cellW = (right - left - 4 * mGap) / 3;
        int cellH = (bottom - top - 4 * mGap) / 3;
        for (int i = 0; i < CELL_COUNT; i++) {
            layoutCell(mCells[i], RING[i][0], RING[i][1], cellW, cellH);
        }
        layoutCell(mStartView, 1, 1, cellW, cellH);
    }

    private void layoutCell(View view, int row, int column, int cellW, int cellH) {
        int l = mGap + column * (cellW + mGap);
        int t = mGap + row * (cellH + mGap);
        view.layout(l, t, l + cellW, t + cellH);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending steps are dropped so the runnable does not outlive the view. Clearing mRunning
        // lets a reattached panel start again; startGame resets the stop counters.
        removeCallbacks(mStep);
        mRunning = false;
        super.onDetachedFromWindow();
    }
}
