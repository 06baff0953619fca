// Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served here: only what the app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A map without tiles: a plain background with the markers drawn where they lie relative to the
 * centre (a flat projection, 256 px per 360 degrees at zoom 0). Its first child is the drawing
 * surface, which also turns taps into map clicks.
 */
public class MapView extends FrameLayout {

    private final Surface mSurface;
    private final BaiduMap mMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new BaiduMap(this);
        mSurface = new Surface(context);
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** Nothing runs in the background, so the lifecycle calls have nothing to pause or free. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void redraw() {
        mSurface.invalidate();
    }

    /** Pixels per degree at the map's zoom. */
    private float scale() {
        // Latitude scales like longitude here. The Baidu map uses a Mercator projection, so
        // off-centre markers land elsewhere than they would there.
        return (float) (256 * Math.pow(2, mMap.mZoom) / 360.0) * getResources().getDisplayMetrics().density;
    }

    private class Surface extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float mDownX;
        private float mDownY;

        Surface(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            List<MarkerOptions> markers = new ArrayList<>(mMap.mMarkers);
            Collections.sort(markers, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
            float scale = scale();
            for (MarkerOptions marker : markers) {
                float x = getWidth() / 2f + (float) (marker.position.longitude - mMap.mCenter.longitude) * scale;
                float y = getHeight() / 2f - (float) (marker.position.latitude - mMap.mCenter.latitude) * scale;
                Drawable icon = marker.icon == null ? null : ContextCompat.getDrawable(getContext(), marker.icon.resId);
                if (icon != null && icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
                    // anchored at the bottom centre, like a pin
                    int w = icon.getIntrinsicWidth();
                    int h = icon.getIntrinsicHeight();
                    icon.setBounds(Math.round(x - w / 2f), Math.round(y - h), Math.round(x + w / 2f), Math.round(y));
                    icon.draw(canvas);
                } else {
                    mPaint.setColor(Color.RED);
                    canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, mPaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Drags and pinches neither pan nor zoom, unlike on the Baidu map; only a tap becomes
            // a map click.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getX();
                    mDownY = event.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    float slop = 10 * getResources().getDisplayMetrics().density;
                    if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) {
                        performClick();
                        if (mMap.mClickListener != null) {
                            float scale = scale();
                            mMap.mClickListener.onMapClick(new LatLng(
                                    mMap.mCenter.latitude - (event.getY() - getHeight() / 2f) / scale,
                                    mMap.mCenter.longitude + (event.getX() - getWidth() / 2f) / scale));
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
