// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), served but fetching AMap tiles: only what
// the app calls.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** The map's state, drawn by {@link MapView}: markers, centre and zoom. Changes apply at once. */
public class AMap {

    final List<LatLng> mMarkers = new ArrayList<>();
    LatLng mCenter = new LatLng(39.909, 116.397);
    float mZoom = 10f;
    private final MapView mView;

    AMap(MapView view) {
        mView = view;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            mCenter = update.target;
        }
        mZoom = update.zoom;
        mView.invalidateMap();
    }

    /**
     * Returns nothing here; AMap's addMarker returns the added Marker.
     */
    public void addMarker(MarkerOptions options) {
        if (options.getPosition() != null) {
            mMarkers.add(options.getPosition());
            mView.invalidateMap();
        }
    }

    /**
     * The my-location layer would show the device's position from AMap's location service; the
     * stand-in map does not draw it.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }
}
