// Stand-in for the Baidu Location SDK (com.baidu.location), not served here: only what the app calls.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
