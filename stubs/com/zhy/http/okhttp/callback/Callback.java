// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp), not served here: only what the app calls. Built on okhttp3.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of a request: the body is parsed on the network thread, then onResponse or onError runs
 * on the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
