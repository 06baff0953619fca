package in.srain.cube.views.ptr.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Progress arc of the pull-to-refresh header (RefreshHeader). While pulling, the arc grows with
 * the pull (a full circle at the refresh offset) and turns with the distance pulled beyond it;
 * while refreshing, a three-quarter arc spins; stop() clears it.
 */
public class WWLoadingView extends View {

    /**
     * Sweep of the spinning arc: three quarters of a circle.
     */
    private static final float REFRESH_SWEEP = 270f;
    /**
     * One full turn of the spin, in milliseconds.
     */
    private static final long SPIN_DURATION = 800;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mSweepAngle;
    /**
     * Canvas angles start at three o'clock and run clockwise, so -90 puts the arc's start at
     * twelve o'clock.
     */
    private float mStartAngle = -90f;
    private ValueAnimator mSpinAnimator;

    public WWLoadingView(Context context) {
        super(context);
        init(context);
    }

    public WWLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WWLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(QMUIDisplayHelper.dp2px(context, 2));
        mPaint.setColor(Color.parseColor("#E64340"));
    }

    /**
     * Pull progress from RefreshHeader: y is the pulled distance (at most pullHeight), pullHeight
     * the refresh offset, slidePosY the distance beyond it (negative before it). Ignored while
     * refreshing.
     */
    public void onPull(int y, int pullHeight, int slidePosY) {
        if (isRefreshing()) {
            return;
        }
        mSweepAngle = pullSweep(y, pullHeight);
        // slidePosY is negative until the refresh offset, so the arc stays at twelve o'clock until
        // then. Past it, each pixel turns the arc one degree: 30 px beyond gives a start of -60.
        mStartAngle = -90f + Math.max(0, slidePosY);
        invalidate();
    }

    /**
     * Starts spinning until stop().
     */
    public void doRefresh() {
        if (isRefreshing()) {
            return;
        }
        mSweepAngle = REFRESH_SWEEP;
        mSpinAnimator = ValueAnimator.ofFloat(0f, 360f);
        mSpinAnimator.setDuration(SPIN_DURATION);
        mSpinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mSpinAnimator.setInterpolator(new LinearInterpolator());
        // The spin starts from where the pull left the arc, so it does not jump on entering
        // refresh.
        final float base = mStartAngle;
        mSpinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mStartAngle = base + (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSpinAnimator.start();
    }

    /**
     * Stops spinning and clears the arc.
     */
    public void stop() {
        if (mSpinAnimator != null) {
            mSpinAnimator.cancel();
            // A null animator is what isRefreshing() tests, so onPull and doRefresh work again
            // after this.
            mSpinAnimator = null;
        }
        mSweepAngle = 0;
        mStartAngle = -90f;
        invalidate();
    }

    public boolean isRefreshing() {
        return mSpinAnimator != null;
    }

    /**
     * Arc angle for a pull: 360 × y / pullHeight, kept within 0..360 (0 when pullHeight ≤ 0). For
     * example 50 of 200 gives 90.
     */
    public static float pullSweep(int y, int pullHeight) {
        if (pullHeight <= 0 || y <= 0) {
            return 0;
        }
        // Float division keeps fractions. A pull past the offset is capped: 300 of 200 would be
        // 540, so it draws a full circle.
        return Math.min(360f, 360f * y / pullHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is stopped before the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while idle or before any pull.
        if (mSweepAngle <= 0) {
            return;
        }
        // The stroke is centred on the oval's edge, so half its width is inset to keep it from
        // being clipped.
        float inset = mPaint.getStrokeWidth() / 2f;
        // The arc is a square of the smaller inner side, centred. For 100×60 with no padding, size
        // is 60, left is 20 and top is 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mOval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(mOval, mStartAngle, mSweepAngle, false, mPaint);
    }
}
