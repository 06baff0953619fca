// Stand-in for the Baidu Location SDK (com.baidu.location), not served here: only what the app calls.
package com.baidu.location;

/**
 * A fix reported by {@link LocationClient}: the device's own coordinates as Android gives them
 * (not converted to the Baidu coordinate system). No address: there is no geocoding service here.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Null: addresses need Baidu's geocoding service. */
    public String getAddrStr() {
        return null;
    }

    @Override
    public String toString() {
        return "BDLocation{latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
