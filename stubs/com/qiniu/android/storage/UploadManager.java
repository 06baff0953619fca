// Stand-in for the Qiniu upload SDK (com.qiniu.android), served but uploading to Qiniu's own hosts:
// only what the app calls.
//
// Upload address: the app passes only (path, key, token) to put(). An upload token is
// "accessKey:sign:base64url(put policy JSON)"; the real SDK looks the bucket's host up at Qiniu, this
// stand-in reads it from the policy's "upHost", which the app's backend (the replacement in
// stubs/server) writes when it hands the token out. With no host there, put() fails without touching
// the network.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Form upload: put() sends the file as multipart/form-data (fields "token", "key", "file") by POST
 * to the upload address. The handler is called on the main thread with the HTTP status (isOK on
 * 200) and the answer parsed as JSON (null if it is not JSON).
 */
public final class UploadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UploadManager() {
    }

    /** The upload address named by the token's put policy ("upHost"), or null. */
    static String uploadUrl(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length < 3) {
            return null;
        }
        try {
            byte[] policy = android.util.Base64.decode(parts[2], android.util.Base64.URL_SAFE);
            return new JSONObject(new String(policy, "UTF-8")).optString("upHost", null);
        } catch (Exception e) {
            return null;
        }
    }

    public void put(String filePath, final String key, String token, final UpCompletionHandler handler,
                    UploadOptions options) {
        String url = uploadUrl(token);
        if (url == null || url.isEmpty()) {
            answer(handler, key, new ResponseInfo(ResponseInfo.NETWORK_ERROR, "no upload address set"), null);
            return;
        }
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            answer(handler, key, new ResponseInfo(ResponseInfo.NETWORK_ERROR, "file not found: " + filePath), null);
            return;
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token);
        if (key != null) {
            body.addFormDataPart("key", key);
        }
        body.addFormDataPart("file", file.getName(),
                RequestBody.create(file, MediaType.parse("application/octet-stream")));
        Request request = new Request.Builder().url(url).post(body.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(handler, key, new ResponseInfo(ResponseInfo.NETWORK_ERROR, e.toString()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() == null ? "" : response.body().string();
                JSONObject json = null;
                try {
                    json = new JSONObject(text);
                } catch (JSONException ignored) {
                    // not JSON: the handler gets null
                }
                int code = response.code();
                answer(handler, key, new ResponseInfo(code, code == 200 ? null : text), json);
                response.close();
            }
        });
    }

    private void answer(final UpCompletionHandler handler, final String key, final ResponseInfo info,
                        final JSONObject json) {
        if (handler != null) {
            mMainHandler.post(() -> handler.complete(key, info, json));
        }
    }
}
