/*
 * Base for request callbacks that turns raw responses into typed results. setParams stores the
 * context that later toasts and navigation use. success parses a braced JSON response into T and
 * passes it to onSuccess. If the response contains one of three session-expiry markers, or is not
 * braced, the user is sent to login. error shows a toast before forwarding to onError.
 */
package com.TalmeDex.LeLing.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.TalmeDex.LeLing.ui.LoginActivity1;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.LogUtil;
import com.project.lib.base.ActivityManager;
import com.project.lib.http.HttpUtil;
import com.project.lib.http.IHttpCallback;

import java.io.File;
import java.util.Map;

public abstract class HttpListener<T> implements IHttpCallback {


    /**
     * Set only through setParams, so that must run before error, success or showLoginDialog use
     * it.
     */
    private Context context;

    @Override
    public void setParams(Context context, Map<String, Object> map) {
        this.context = context;
    }

    @Override
    public void error(final Exception exception) {
        // A null exception is taken as a parameter problem; any real exception is shown as a
        // network connection failure.
        if (exception == null) {
            Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
        } else {

            Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
        }
        onError(exception);
    }


    @Override
    public void success(String result) {
        Log.d("TAG", result);
        // An empty response goes to onError(null) directly, with no toast.
        if (TextUtils.isEmpty(result)){
            onError(null);
        }else{
        // Only the first and last characters are checked, so a JSON array or plain text also ends
        // in the login flow.
        if (result.startsWith("{") && result.endsWith("}")) {

            if (!result.contains("登录失效")&&!result.contains("token失效,请重新登录!")&&!result.contains("token is invalid")){
            // The target class comes from HttpUtil.analysisClazzInfo(this) and is used to parse
            // the response into T.
            T t = JsonUtil.getObjectFromString(result, HttpUtil.analysisClazzInfo(this));
            onSuccess(t);
            }else{
                showLoginDialog(context);
            }
        } else {
            showLoginDialog(context);
        }}

    }

    public void showLoginDialog(Context context) {
        LogUtil.d("TAG","tokenisnull");
        Toast.makeText(context, "账号已失效，请重新登录", Toast.LENGTH_SHORT).show();
        // All activities tracked by ActivityManager are finished before the login screen opens, so
        // the user cannot go back into a session whose token has expired.
        ActivityManager.getInstance().finishAll();
        Intent intent = new Intent(context, LoginActivity1.class);
        context.startActivity(intent);
    }


    @Override
    public void onDownloading(int p) {

    }

    @Override
    public void onSuccessFile(File result) {

    }

    public abstract void onError(Exception exception);

    public abstract void onSuccess(T t);
}
