// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), served but fetching AMap tiles: only what
// the app calls.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.LatLng;

/**
 * A map without tiles: a plain background with each marker drawn as a red pin head where it lies
 * relative to the centre (a flat projection, 256 px per 360 degrees at zoom 0).
 */
public class MapView extends FrameLayout {

    private final AMap mMap;
    private final View mSurface;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new AMap(this);
        mSurface = new View(context) {
            private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                float density = getResources().getDisplayMetrics().density;
                float scale = (float) (256 * Math.pow(2, mMap.mZoom) / 360.0) * density;
                mPaint.setColor(Color.RED);
                for (LatLng marker : mMap.mMarkers) {
                    float x = getWidth() / 2f + (float) (marker.longitude - mMap.mCenter.longitude) * scale;
                    // Latitude is scaled linearly here, unlike the Mercator projection of AMap's
                    // tiles, so pins drift from their true places away from the centre.
                    float y = getHeight() / 2f - (float) (marker.latitude - mMap.mCenter.latitude) * scale;
                    canvas.drawCircle(x, y, 8 * density, mPaint);
                }
            }
        };
        mSurface.setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        addView(mSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AMap getMap() {
        return mMap;
    }

    /** No tiles, caches or threads, so the lifecycle calls have nothing to set up, pause or free. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    void invalidateMap() {
        mSurface.invalidate();
    }
}
