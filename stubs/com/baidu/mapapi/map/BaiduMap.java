// Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served here: only what the app calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's state, drawn by {@link MapView}: markers, centre and zoom. Taps on the map are turned
 * into points for {@link OnMapClickListener#onMapClick}. Status changes are applied at once.
 */
public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        /** @return whether the tap was handled */
        boolean onMapPoiClick(MapPoi mapPoi);
    }

    final List<MarkerOptions> mMarkers = new ArrayList<>();
    LatLng mCenter = new LatLng(39.915, 116.404);
    float mZoom = 12f;
    OnMapClickListener mClickListener;
    private final MapView mView;

    BaiduMap(MapView view) {
        mView = view;
    }

    /** The my-location layer draws only location data handed to the map; the app hands none. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    /** See {@link #setMyLocationConfigeration}: with no location data there is nothing to show. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mClickListener = listener;
    }

    /** Removes every marker. */
    public void clear() {
        mMarkers.clear();
        mView.redraw();
    }

    public void addOverlay(MarkerOptions options) {
        if (options.position != null) {
            mMarkers.add(options);
            mView.redraw();
        }
    }

    /**
     * Jumps at once; Baidu's map animates the move.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            mCenter = update.target;
        }
        mZoom = update.zoom;
        mView.redraw();
    }
}
