/*
 * Result callback for HttpUtil requests: context and params before dispatch, then error or text
 * success, or file success and progress for downloads.
 */
package com.project.lib.http;

import android.content.Context;

import java.io.File;
import java.util.Map;

public interface IHttpCallback {
    /**
     * No-op implementation that HttpUtil.execute uses when it is given a null callback.
     */
    IHttpCallback DEFAULT_CALLBACK = new IHttpCallback() {
        @Override
        public void setParams(Context context, Map<String, Object> value) {

        }

        @Override
        public void error(Exception value) {

        }

        @Override
        public void success(String value) {

        }

        /**
         * @param file  success file
         */
        @Override
        public void onSuccessFile(File file) {

        }

        /**
         *
         * @param progress  down file progress
         */
        @Override
        public void onDownloading(int progress) {

        }
    };

    /**
     * HttpUtil.execute calls this before passing the request to the engine, with its context and
     * the same parameter map it sends.
     */
    void setParams(Context context, Map<String, Object> value);

    /**
     * 请求出错的回调
     */
    void error(Exception value);

    /**
     * 成功返回的回调
     */
    void success(String value);

    /**
     * 下载文件成功
     */
    void onSuccessFile(File file);

    /**
     * 下载的进度
     */
    void onDownloading(int progress);
}
