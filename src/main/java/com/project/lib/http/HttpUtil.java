/*
 * Request builder: each getInstance call makes a new object with its own parameter map and an
 * OkHttpEngine. The caller sets the URL, token, params, file name and mode (get, post, down) in a
 * chain, then calls execute. That hands the context and params to the callback and passes the
 * request to the engine method for the mode. The engine can be swapped before execute. Static
 * helpers pull a generic type argument from an object's superclass and append params to a URL
 * query.
 */
package com.project.lib.http;

import android.content.Context;
import android.net.Uri;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class HttpUtil {
    private static final String TAG = "TAG_HttpUtil";
    private IHttpEngine mEngine;
    private Map<String, Object> mParams;
    private Context mContext;
    private String mUrl;
    /**
     * An unset token is sent as an empty string.
     */
    private String token = "";
    /**
     * Requests default to GET unless post() or down() is called.
     */
    private int mType = GET;
    private String mFileName;
    /**
     * This is only passed on for POST; GET and download ignore it.
     */
    private boolean isUIThread = true;

    private static final int GET = 0;
    private static final int POST = 1;
    private static final int UP_FILE = 2;
    private static final int DOWN_FILE = 3;


    private HttpUtil(Context context) {
        mEngine = new OkHttpEngine();
        mContext = context;
        mParams = new HashMap<>();
    }

    public static HttpUtil getInstance(Context context) {
        return new HttpUtil(context);
    }


    public HttpUtil setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    public HttpUtil isUIThread(boolean isUI) {
        isUIThread = isUI;
        return this;
    }


    public HttpUtil setToken(String token) {
        this.token = token;
        return this;
    }

    public HttpUtil setParmas(Map<String, Object> data) {
        mParams.putAll(data);
        return this;
    }

    public HttpUtil setParmas(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public HttpUtil setFileName(String fileName) {
        this.mFileName = fileName;
        return this;
    }

    public HttpUtil down() {
        mType = DOWN_FILE;
        return this;
    }

    public HttpUtil get() {
        mType = GET;
        return this;
    }

    public HttpUtil post() {
        mType = POST;
        return this;
    }


    public HttpUtil changeEngine(IHttpEngine engine) {
        this.mEngine = engine;
        return this;
    }


    public void cancle(Object tag, boolean isAll) {
        mEngine.cancle(tag, isAll);
    }

    public void execute(IHttpCallback callback) {
        // A null callback is replaced by the no-op DEFAULT_CALLBACK, so the engine is always given
        // one.
        if (callback == null) callback = IHttpCallback.DEFAULT_CALLBACK;
        callback.setParams(mContext, mParams);
        if (mType == GET) get(mUrl, token, mParams, callback);

        if (mType == POST) post(mUrl, token, mParams, isUIThread, callback);

        if (mType == DOWN_FILE) downFile(mUrl, mFileName, callback);

        // The map is cleared after dispatch, so the next execute on this builder starts with no
        // params.
        mParams.clear();
    }

    private void post(String url, String token, Map<String, Object> params, boolean isUIThread, IHttpCallback callback) {
        mEngine.post(mContext, url, token, params, isUIThread, callback);
    }

    private void get(String url, String token, Map<String, Object> params, IHttpCallback callback) {
        mEngine.get(mContext, url, token, params, callback);
    }

    private void downFile(String url, String fileName, IHttpCallback callback) {
        mEngine.download(mContext, url, fileName, callback);
    }


    public void execute() {
        execute(null);
    }


    public static Class<?> analysisClazzInfo(Object object) {
        Type genType = object.getClass().getGenericSuperclass();
        // This casts to ParameterizedType, so the object's direct superclass must be generic. For
        // example, an anonymous new Foo<Bar>(){} returns Bar.class. A non-generic superclass
        // throws ClassCastException.
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        return (Class<?>) params[0];
    }

    /**
     * For example, ("a?b=1", {c=2}) gives "a?b=1&c=2", and ("a", {c=2}) gives "a?c=2". Values are
     * appended as their toString() text, keys and values URL-encoded.
     */
    public static String jointParams(String url, Map<String, Object> params) {
        if (params == null || params.size() <= 0) {
            return url;
        }

        StringBuffer stringBuffer = new StringBuffer(url);
        if (!url.contains("?")) {
            stringBuffer.append("?");
        } else {
            // A URL that already ends in "?" takes the first pair directly, with no separator. For
            // example, "a?" with {c=2} gives "a?c=2".
            if (!url.endsWith("?")) {
                stringBuffer.append("&");
            }
        }

        for (Map.Entry<String, Object> entrys : params.entrySet()) {
            stringBuffer.append(Uri.encode(entrys.getKey()) + "=" + Uri.encode(String.valueOf(entrys.getValue())) + "&");
        }
        // Every pair is followed by "&", so the last character is always a spare "&" and is
        // removed here.
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        return stringBuffer.toString();
    }
}
