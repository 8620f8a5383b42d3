/*
 * Swappable HTTP transport used by HttpUtil: GET and POST with a token and params, file download,
 * and cancelling by tag. HttpUtil starts with OkHttpEngine.
 */
package com.project.lib.http;

import android.content.Context;

import java.util.Map;

public interface IHttpEngine {
    void post(Context context, String url, String token, Map<String, Object> params, boolean isUIThread, IHttpCallback callback);

    void get(Context context, String url, String token, Map<String, Object> params, IHttpCallback callback);

    void download(Context context, String url, String fileName, IHttpCallback callback);

    /**
     * @param tag     tag
     * @param isAll   whether to cancel all tasks
     */
    void cancle(Object tag, boolean isAll);
}
