/*
 * Sends requests through one shared OkHttpClient and turns each outcome into one callback on the
 * main thread. post and get build a Request with the request helper, which adds the context tag
 * and an optional token header, then hand it to enqueue, which reads the body as a string.
 * download has its own callback that streams the body into a file. Every result, including a
 * request that can't be built, goes out through the static post helper or a main-looper Handler,
 * so callbacks run on the main thread, not on OkHttp's worker threads.
 */
package com.project.lib.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HttpUtil's backend on OkHttp 3. POST sends the parameters as form fields, or as file parts when
 * there is a File (an upload sends nothing else), GET as query parameters; the token goes in the
 * header "token". Requests are tagged with the context. A request that can't be built reports
 * error(null); a failed or refused one reports an exception with the message "网络连接失败".
 * Callbacks run on the main thread (nobody sets HttpUtil.isUIThread(false)); cancle cancels the
 * calls tagged with the given context (nobody asks for all).
 */
public class OkHttpEngine implements IHttpEngine {
    /**
     * One client for all calls, so its dispatcher holds every queued and running call that cancle
     * walks through.
     */
    private static final OkHttpClient client = new OkHttpClient();

    @Override
    public void post(Context context, String url, String token, Map<String, Object> params, boolean isUIThread, IHttpCallback callback) {
        Request request;
        try {
            RequestBody body;
            // A single File value switches the whole body to multipart.
            if (hasFile(params)) {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Every value is cast to File, so a value of another type throws
                    // ClassCastException, and the catch below turns that into error(null).
                    File file = (File) entry.getValue();
                    builder.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
                body = builder.build();
            } else {
                FormBody.Builder builder = new FormBody.Builder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // String.valueOf turns each value into text, so null is sent as "null" and 5
                    // as "5".
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
                body = builder.build();
            }
            // HttpUrl.get throws IllegalArgumentException for a url it can't parse, which ends in
            // error(null).
            request = request(context, HttpUrl.get(url), token).post(body).build();
        } catch (RuntimeException e) {
            post(callback, null, null);
            return;
        }
        enqueue(request, callback);
    }

    @Override
    public void get(Context context, String url, String token, Map<String, Object> params, IHttpCallback callback) {
        Request request;
        try {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // addQueryParameter percent-encodes the key and the value, so "a b" is sent as
                // a%20b.
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            request = request(context, urlBuilder.build(), token).get().build();
        } catch (RuntimeException e) {
            post(callback, null, null);
            return;
        }
        enqueue(request, callback);
    }

    /**
     * Saves the body in the folder fileName, under the last part of the url. Reports the percentage
     * as it grows, then the file.
     */
    @Override
    public void download(Context context, String url, final String fileName, final IHttpCallback callback) {
        Request request;
        try {
            // Unlike post and get, this adds no token header.
            request = new Request.Builder().url(url).tag(context).build();
        } catch (RuntimeException e) {
            post(callback, null, null);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call reports nothing, so a screen whose calls cancle has cancelled
                // gets no error.
                if (!call.isCanceled()) post(callback, null, failure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                List<String> segments = response.request().url().pathSegments();
                // fileName is used as a folder; for a path ending /a/b.apk, the file is b.apk
                // inside it.
                final File file = new File(fileName, segments.get(segments.size() - 1));
                try (ResponseBody body = response.body()) {
                    // A non-2xx status becomes an IOException, so it takes the same error path as
                    // a network failure.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = body.contentLength();
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // The percentage of bytes so far: with a total of 20000 and a first
                            // read of 8192 bytes, this is 819200 / 20000 = 40. When the length is
                            // unknown, total is -1 and no progress is reported.
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Only a changed percentage is posted, so many small reads within one
                            // percent post once.
                            if (total > 0 && progress != last) {
                                last = progress;
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onDownloading(progress);
                                    }
                                });
                            }
                        }
                    }
                    // Posted after both streams have closed, so the file is complete when
                    // onSuccessFile gets it.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccessFile(file);
                        }
                    });
                } catch (IOException e) {
                    // Also catches a failed write to the file, which reports the same network
                    // error.
                    if (!call.isCanceled()) post(callback, null, failure(e));
                }
            }
        });
    }

    @Override
    public void cancle(Object tag, boolean isAll) {
        // Calls are matched with equals against the tag that the request helper set, which is the
        // context passed in.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    private static boolean hasFile(Map<String, Object> params) {
        for (Object value : params.values()) {
            if (value instanceof File) return true;
        }
        return false;
    }

    private static Request.Builder request(Context context, HttpUrl url, String token) {
        Request.Builder builder = new Request.Builder().url(url).tag(context);
        // A null or empty token sends no header at all.
        if (!TextUtils.isEmpty(token)) builder.header("token", token);
        return builder;
    }

    private static IOException failure(IOException cause) {
        // The first exception stays as the cause, so the HTTP status or I/O detail can still be
        // read through getCause.
        return new IOException("网络连接失败", cause);
    }

    private void enqueue(Request request, final IHttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) post(callback, null, failure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body, which frees the connection, even when the
                // status check throws.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // body.string reads the whole response into memory.
                    post(callback, body.string(), null);
                } catch (IOException e) {
                    if (!call.isCanceled()) post(callback, null, failure(e));
                }
            }
        });
    }

    /**
     * Hands a body to success, or else the exception (null for a bad request) to error, on the main
     * thread.
     */
    private static void post(final IHttpCallback callback, final String body, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // success is chosen whenever body is not null, even if it is empty, so an empty
                // 200 response calls success("").
                if (body != null) {
                    callback.success(body);
                } else {
                    callback.error(e);
                }
            }
        });
    }
}
