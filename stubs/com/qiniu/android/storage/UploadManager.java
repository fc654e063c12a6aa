/*
 * Stand-in for the Qiniu SDK's uploader (com.qiniu.android.storage.UploadManager), which is not
 * served. put() sends the file in one multipart HTTP POST (form fields "token", "key" and "file")
 * to the upload url the region gives for the token (a local server passes its upload endpoint as
 * the token), on a background thread, and hands the key, the status and the JSON reply to the
 * completion handler on the main thread.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runs each put on one background thread shared by all instances. That thread POSTs the whole file
 * in a single multipart request to the url the configured region derives from the token. It then
 * posts the key, the status and the parsed JSON reply (null when the body is not JSON) to the
 * handler on the main thread.
 */
public final class UploadManager {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Configuration config;

    private final OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The options argument is ignored in this stub, unlike the Qiniu SDK, which applies it to the
     * upload.
     */
    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler handler, UploadOptions options) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject body = null;
                String url = config.zone.upHost(token);
                if (url == null) {
                    info = new ResponseInfo(-1, "no upload url for this token");
                } else if (file == null || !file.isFile()) {
                    info = new ResponseInfo(-1, "file not found: " + file);
                } else {
                    MultipartBody.Builder form = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("token", token)
                            .addFormDataPart("file", file.getName(),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    if (key != null) {
                        form.addFormDataPart("key", key);
                    }
                    Request request = new Request.Builder().url(url).post(form.build()).build();
                    try (Response response = client.newCall(request).execute()) {
                        String text = response.body() != null ? response.body().string() : "";
                        body = parse(text);
                        info = new ResponseInfo(response.code(),
                                response.isSuccessful() ? null : response.code() + " " + response.message());
                    } catch (IOException e) {
                        info = new ResponseInfo(-1, e.toString());
                    }
                }
                final ResponseInfo result = info;
                final JSONObject reply = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, result, reply);
                    }
                });
            }
        });
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
