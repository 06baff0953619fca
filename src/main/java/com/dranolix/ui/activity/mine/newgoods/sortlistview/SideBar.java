package com.dranolix.ui.activity.mine.newgoods.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A–Z,# index drawn down the right edge of a list. Touching or dragging over it reports
 * the letter under the finger (once per change) and shows it in the TextView given to
 * setTextView; lifting the finger hides that TextView again.
 */
public class SideBar extends View {

    /**
     * Drawn top to bottom in this order. letterIndexAt's index points into this array.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    /**
     * Index of the letter under the finger, -1 when not touched.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint();

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint.setAntiAlias(true);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // 12sp converted to pixels, so the letters follow the user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal band of the view's height.
        float singleHeight = (float) height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#E64340") : Color.parseColor("#666666"));
            float x = width / 2f - mPaint.measureText(LETTERS[i]) / 2f;
            // Since ascent is negative, subtracting (descent + ascent) / 2 puts the text's
            // vertical middle on the band's middle.
            float y = singleHeight * i + singleHeight / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Computed for every event but used only while the finger is down.
        int index = letterIndexAt(event.getY(), getHeight(), LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the highlight and the shaded background once the finger lifts or the
                // gesture is cancelled.
                mChoose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                setBackgroundColor(Color.parseColor("#22000000"));
                // Reports only when the band changes, so dragging within one letter fires once.
                // Skips -1, which means the bar has no height.
                if (index != mChoose && index >= 0) {
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    mChoose = index;
                    invalidate();
                }
                break;
        }
        // Consumes every event so the rest of the gesture, including the up, keeps arriving here.
        return true;
    }

    /**
     * Maps a touch y (px from the top) to a letter index: the height is split into count equal
     * bands and positions above or below the bar clamp to the first or last letter. For example
     * with height 270 and 27 letters, y 95 gives 9 ("J"). Returns -1 when the bar has no height.
     */
    public static int letterIndexAt(float y, int height, int count) {
        if (height <= 0 || count <= 0) {
            return -1;
        }
        // Truncation toward zero already maps small negative y to 0. The check below covers y
        // further above the bar.
        int index = (int) (y / height * count);
        if (index < 0) {
            return 0;
        }
        // y at or past the bottom edge maps to the last letter, e.g. y 270 of 270 gives 26 ("#").
        return Math.min(index, count - 1);
    }
}
