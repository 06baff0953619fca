// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp), not served here: only what the app calls. Built on okhttp3.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/** Hands the response body to onResponse as text. */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
