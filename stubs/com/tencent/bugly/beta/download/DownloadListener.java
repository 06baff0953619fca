// Stand-in for Tencent Bugly (com.tencent.bugly), served but Android-only: only what the app calls.
package com.tencent.bugly.beta.download;

public interface DownloadListener {

    void onReceive(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onFailed(DownloadTask task, int code, String msg);
}
