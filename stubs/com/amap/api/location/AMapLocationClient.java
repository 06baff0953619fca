// Stand-in for the AMap location SDK (com.amap.api.location), served but reaching AMap's servers:
// only what the app calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Answers each {@link #startLocation()} once, on the main thread, from Android's LocationManager:
 * the newest last known location of its enabled providers (error code 0), else an AMapLocation
 * with an error code (no permission, or no location known).
 */
public class AMapLocationClient {

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mMainHandler.post(() -> {
            AMapLocation location = locate();
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        });
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        }
        Location newest = null;
        boolean denied = false;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                denied = true;
            }
        }
        if (newest != null) {
            return new AMapLocation(newest);
        }
        return new AMapLocation(denied ? AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION
                : AMapLocation.ERROR_CODE_FAILURE_LOCATION);
    }
}
