// Stand-in for Tencent Bugly (com.tencent.bugly), served but Android-only: only what the app calls.
package com.tencent.bugly.beta;

import com.tencent.bugly.beta.download.DownloadListener;

/** App upgrades. No upgrade server is reached, so there is never upgrade info. */
public final class Beta {

    /** Told about the download that {@link #startDownload()} would run. */
    public static DownloadListener downloadListener;

    private Beta() {
    }

    /** Null: no newer version is known. */
    public static UpgradeInfo getUpgradeInfo() {
        return null;
    }

    /** Nothing to ask, so nothing changes. */
    public static void checkUpgrade() {
    }

    /** With no upgrade info there is nothing to download, so the listener hears nothing. */
    public static void startDownload() {
    }
}
