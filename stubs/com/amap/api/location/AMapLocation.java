// Stand-in for the AMap location SDK (com.amap.api.location), served but reaching AMap's servers:
// only what the app calls.
package com.amap.api.location;

import android.location.Location;

/**
 * A location answer: with error code {@link #LOCATION_SUCCESS} it holds the device's coordinates
 * as Android gives them (not converted to AMap's coordinate system). The city needs AMap's
 * geocoding service, so it is always "" here.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** No location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No location is known. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private int mErrorCode;

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode) {
        super("lbs");
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getCity() {
        return "";
    }
}
