// Stand-in for the Qiniu upload SDK (com.qiniu.android), served but uploading to Qiniu's own hosts:
// only what the app calls.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    /**
     * Called on the main thread when an upload ends.
     *
     * @param key      the key the file was stored under
     * @param response the upload host's JSON answer, or null
     */
    void complete(String key, ResponseInfo info, JSONObject response);
}
