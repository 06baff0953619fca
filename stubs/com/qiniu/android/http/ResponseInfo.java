// Stand-in for the Qiniu upload SDK (com.qiniu.android), served but uploading to Qiniu's own hosts:
// only what the app calls.
package com.qiniu.android.http;

/** How an upload went: the HTTP status, or -1 when no answer came (error says why). */
public class ResponseInfo {

    public static final int NETWORK_ERROR = -1;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: statusCode:" + statusCode + ", error:" + error + "}";
    }
}
