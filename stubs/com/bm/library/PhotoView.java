// Stand-in for PhotoView (com.bm.library, bm-x), not served here: only what the app calls.
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that, once {@link #enable()}d, zooms with two fingers (1x to 4x around the fingers)
 * and pans the zoomed image with one. Back at 1x it shows as its scale type says; a new image
 * resets the zoom. Taps and long presses still reach the view's listeners.
 */
public class PhotoView extends ImageView {

    /**
     * This stub has no double-tap zoom and no fling after a pan, both of which the library's
     * PhotoView offers.
     */
    private static final float MAX_SCALE = 4f;

    private boolean enabled;
    private float scale = 1f;
    /** Scale type to return to when the zoom ends; null while not zoomed. */
    private ScaleType baseScaleType;
    private final Matrix zoomMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector panDetector;
    /** The current gesture zoomed or panned, so it is no tap. */
    private boolean handledGesture;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                handledGesture = true;
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (baseScaleType == null) return false;
                handledGesture = true;
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    /** Turns pinch zoom on. */
    public void enable() {
        enabled = true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null) return;
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        if (target == scale) return;
        if (baseScaleType == null) {
            // Start from the matrix the current scale type draws with.
            zoomMatrix.set(getImageMatrix());
            baseScaleType = getScaleType();
            super.setScaleType(ScaleType.MATRIX);
        }
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        scale = target;
        if (scale <= 1f) {
            resetZoom();
        } else {
            setImageMatrix(zoomMatrix);
        }
    }

    private void resetZoom() {
        scale = 1f;
        if (baseScaleType != null) {
            ScaleType type = baseScaleType;
            baseScaleType = null;
            super.setScaleType(type);
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (baseScaleType != null) {
            baseScaleType = scaleType;
            return;
        }
        super.setScaleType(scaleType);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Called from the ImageView constructor too, before this class's fields exist.
        if (zoomMatrix != null) {
            resetZoom();
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handledGesture = false;
        }
        scaleDetector.onTouchEvent(event);
        panDetector.onTouchEvent(event);
        if (baseScaleType != null && getParent() != null) {
            // Zoomed: the drag pans the image instead of paging a parent ViewPager.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (handledGesture && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // No click or long click after a zoom or pan.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        super.onTouchEvent(event);
        return true;
    }
}
