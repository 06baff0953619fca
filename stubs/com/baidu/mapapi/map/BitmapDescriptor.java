// Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served here: only what the app calls.
package com.baidu.mapapi.map;

/** A marker image: a drawable resource. */
public class BitmapDescriptor {

    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
