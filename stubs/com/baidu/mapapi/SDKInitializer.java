// Stand-in for the Baidu Map SDK (com.baidu.mapapi), not served here (and native): only what the app calls.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {

    private SDKInitializer() {
    }

    /** The real SDK loads its native engine and checks the key; the stand-in map needs neither. */
    public static void initialize(Context context) {
    }
}
