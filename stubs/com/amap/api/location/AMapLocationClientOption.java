// Stand-in for the AMap location SDK (com.amap.api.location), served but reaching AMap's servers:
// only what the app calls.
package com.amap.api.location;

/**
 * Location request settings. The stand-in client always reads all of Android's enabled providers
 * and answers once per startLocation, so these change nothing.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }
}
