// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), served but fetching AMap tiles: only what
// the app calls.
package com.amap.api.maps2d.model;

/** A point in degrees. */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
