// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp), not served here: only what the app calls. Built on okhttp3.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Logs each request (method, url, body type) and its response code, and text bodies if asked. */
public class LoggerInterceptor implements Interceptor {

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url()
                + (request.body() != null && request.body().contentType() != null
                ? " (" + request.body().contentType() + ")" : ""));
        Response response = chain.proceed(request);
        Log.d(tag, response.code() + " " + response.request().url());
        ResponseBody body = response.body();
        if (showResponse && body != null) {
            MediaType type = body.contentType();
            if (type != null && ("text".equals(type.type()) || type.subtype().contains("json")
                    || type.subtype().contains("xml") || type.subtype().contains("html"))) {
                Log.d(tag, response.peekBody(1024 * 1024).string());
            }
        }
        return response;
    }
}
