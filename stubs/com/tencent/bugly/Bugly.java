// Stand-in for Tencent Bugly (com.tencent.bugly), served but Android-only (native library, reaches
// Tencent): only what the app calls. No crash reports or upgrade checks leave the device.
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {

    private Bugly() {
    }

    /** Crash reporting and upgrade checks would start here; the stand-in reports nothing. */
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
