// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), served but fetching AMap tiles: only what
// the app calls.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

/** A new centre and zoom level for the map. */
public class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
