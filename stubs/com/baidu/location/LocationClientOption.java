// Stand-in for the Baidu Location SDK (com.baidu.location), not served here: only what the app calls.
package com.baidu.location;

/**
 * Location request settings. The stand-in client reads Android's last known location (GPS among
 * the providers) and reports once per start/request, so these are kept but change nothing.
 */
public class LocationClientOption {

    public void setOpenGps(boolean openGps) {
    }

    /** The coordinate system asked for; the stand-in reports the device's coordinates as they are. */
    public void setCoorType(String coorType) {
    }

    /** 0 asks for one fix per start or request, which is all the stand-in gives. */
    public void setScanSpan(int scanSpan) {
    }

    /** Addresses need Baidu's geocoding service, so none are given. */
    public void setAddrType(String addrType) {
    }
}
