/*
 * Sends files to the upload endpoint as multipart POSTs through OkHttpUtils, each with the session
 * token from BaseApp, or hands a file to the Qiniu SDK with a caller-supplied key and token.
 * Replies arrive asynchronously in the given callback, and getUploadResponse turns the server's
 * JSON reply into a list of file URLs.
 */
package com.dranolix.network;

import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadFileApi {

    /**
     * Built once when the class loads, from the value AppConfig.ENDPOINT has at that time.
     */
    private static String UPLOAD_URL = AppConfig.ENDPOINT + "/api/file/upload";

    public static void uploadImage(File file, StringCallback callback) {
        OkHttpUtils.post()
                .addFile("file", "file.jpg", file)
                .addParams("token", BaseApp.getToken())
                .url(UPLOAD_URL).build().execute(callback);
    }

    /**
     * Each path becomes its own part, named by its index: two paths give file0 as 0.jpg and file1
     * as 1.jpg, and an empty list posts only the token.
     */
    public static void uploadImage(List<String> list, StringCallback callback) {
        PostFormBuilder builder = OkHttpUtils.post().url(UPLOAD_URL)
                .addParams("token",BaseApp.getToken());
        for (int i=0;i<list.size();i++) {
            builder.addFile("file" + i, i + ".jpg",new File(list.get(i)));
        }
        builder.build().execute(callback);
    }

    /**
     * Same parts as the list overload, plus is_array=1 in the form.
     */
    public static void uploadImage2(List<String> list, StringCallback callback) {
        PostFormBuilder builder = OkHttpUtils.post().url(UPLOAD_URL)
                .addParams("is_array","1")
                .addParams("token",BaseApp.getToken());
        for (int i=0;i<list.size();i++) {
            builder.addFile("file" + i, i + ".jpg",new File(list.get(i)));
        }
        builder.build().execute(callback);
    }

    public static void uploadVideo(String filePath, StringCallback callback) {
        // The whole path is sent as the part's file name, not just its last segment.
        OkHttpUtils.post()
                .addFile("file", filePath, new File(filePath))
                .addParams("token", BaseApp.getToken())
                .url(UPLOAD_URL).build().execute(callback);
    }

    public static void uploadVideoQiniu(String filePath, String key, String token,
                                        UpCompletionHandler upCompletionHandler) {
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(filePath, key, token, upCompletionHandler, null);
    }

    /**
     * With code 200 and a data object holding two entries that each have a url, it returns both
     * urls in key iteration order. Any other code gives an empty list.
     */
    public static List<String> getUploadResponse (String response) {
        List<String> list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            int code = object.getInt("code");
            if (200 == code) {
                JSONObject data = object.getJSONObject("data");
                Iterator<String> iterator = data.keys();
                while (iterator.hasNext()) {
                    JSONObject object1 = data.getJSONObject(iterator.next());
                    list.add(object1.getString("url"));
                }
            }
        } catch (JSONException e) {
            // Parse errors are only logged, so the caller gets the urls read before the failure,
            // possibly none.
            e.printStackTrace();
        }

        return list;

    }
}
