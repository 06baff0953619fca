// Stand-in for zxing-library (com.uuzuche.lib_zxing), not served here: only what the app calls.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public final class ZXingLibrary {

    private ZXingLibrary() {
    }

    /**
     * The original measures the display here for its camera viewfinder. The stand-in scanner has
     * no viewfinder (see {@link CaptureActivity}), so there is nothing to set up.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
