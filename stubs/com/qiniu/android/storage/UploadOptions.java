// Stand-in for the Qiniu upload SDK (com.qiniu.android), served but uploading to Qiniu's own hosts:
// only what the app calls.
package com.qiniu.android.storage;

/** Extra settings of one upload. The app always passes null, so the stand-in offers none. */
public class UploadOptions {
}
