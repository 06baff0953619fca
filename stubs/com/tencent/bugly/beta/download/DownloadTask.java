// Stand-in for Tencent Bugly (com.tencent.bugly), served but Android-only: only what the app calls.
package com.tencent.bugly.beta.download;

/** An upgrade download; the stand-in never starts one. */
public class DownloadTask {

    private final int status;

    public DownloadTask(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
