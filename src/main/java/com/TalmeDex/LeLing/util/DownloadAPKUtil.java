/*
 * Checks the installed version name against the one a server reports, and downloads and installs a
 * new APK when they differ. getServiceVersion posts a request with type "1". With no listener of
 * its own it either writes the result into a TextView or, when none is given, opens the update
 * dialog from showDialog. That dialog's update button calls downloadAPK, which clears an "apk"
 * folder under the app's external files directory and downloads into it. Progress is written into
 * the dialog, and the finished file goes to installApk.
 */
package com.TalmeDex.LeLing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.entiy.VersionEntiy;
import com.project.framelib.bean.VersionBean;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.LogUtil;
import com.project.lib.dialog.BaseDialog;
import com.project.lib.http.HttpUtil;
import com.project.lib.view.LoadDialog;

import java.io.File;

public class DownloadAPKUtil {


    /**
     * Returns "" if the package lookup fails; an empty name then compares unequal to any non-empty
     * server version, which takes the update branch.
     */
    public static String getVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void getServiceVersion(final Context context, String url, TextView tv) {
        getServiceVersion(context, url, tv, null);
    }

    /**
     * When a listener is given, the request is sent and the listener gets the raw result; none of
     * the TextView or dialog handling below runs.
     */
    public static void getServiceVersion(final Context context, String url, TextView tv, HttpListener listener) {
        final TextView t = tv;
        final HttpUtil mHttpUtil = HttpUtil.getInstance(context);
        VersionEntiy entiy = new VersionEntiy();
        entiy.setType("1");
        if (listener == null) {
            mHttpUtil.setUrl(url)
                    .post()
                    .setParmas("data", JsonUtil.getStringFromObject(entiy))
                    .execute(new HttpListener<VersionBean>() {
                        @Override
                        public void onError(Exception exception) {
                            LoadDialog.dismiss(context);
                        }

                        @Override
                        public void onSuccess(VersionBean bean) {
                            // Only flag 1 is handled; any other flag leaves the TextView untouched
                            // and shows no dialog.
                            if (bean.getFlag() == 1) {

                                // This is plain string inequality, not an ordering: installed
                                // "1.2.0" against server "1.1.9" still counts as a new version.
                                if (!DownloadAPKUtil.getVersion(context).equals(bean.getData().getVersion())) {
                                    //版本不一样 需要更新

                                    if (t != null) {
                                        t.setText("有新版本:" + bean.getData().getVersion());
                                        t.setTextColor(context.getResources().getColor(R.color.red));
                                    } else {
                                        // showDialog casts the context to Activity, so with a null
                                        // TextView the context passed in must be an Activity.
                                        DownloadAPKUtil.showDialog(context, bean.getData().getUrlPath());
                                    }
                                } else if (t != null) {
                                    t.setText("当前:" + bean.getData().getVersion());
                                    t.setTextColor(context.getResources().getColor(R.color.gray));
                                }
                            }
                        }
                    });
        } else {
            mHttpUtil.setUrl(url)
                    .post()
                    .setParmas("data", JsonUtil.getStringFromObject(entiy))
                    .execute(listener);

        }
    }

    public static void showDialog(final Context context, final String url) {
        final HttpUtil mHttpUtil = HttpUtil.getInstance(context);
        // The cast means a non-Activity context throws ClassCastException here.
        View inflate = LayoutInflater.from(context).inflate(R.layout.update_layout, (ViewGroup) ((Activity) context).findViewById(android.R.id.content), false);
        final BaseDialog dialog = initDialog(context, inflate);
        final TextView update = dialog.getView(R.id.update);
        final TextView p = dialog.getView(R.id.p);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the update button after starting the download stops a second tap from
                // starting another download.
                downloadAPK(context, dialog, url, mHttpUtil);
                update.setVisibility(View.GONE);
            }
        });
        final TextView cancle = dialog.getView(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same HttpUtil instance started the download, so cancelling it here stops any
                // transfer in progress before the dialog closes.
                mHttpUtil.cancle(context, false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Not cancelable, so the dialog closes only through cancle, a download error or a finished
     * install.
     */
    private static BaseDialog initDialog(Context context, View inflate) {
        return new BaseDialog.Builder(context)
                .setContentView(inflate)
                .addDefaultAnimation()
                .setCancelable(false)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }

    public static void downloadAPK(final Context context, final BaseDialog dialog, String url, final HttpUtil mHttpUtil) {
        // The folder is deleted and recreated on every download, so an APK left from an earlier
        // download is not installed by mistake.
        File cacheDir = new File(context.getExternalFilesDir(null), "apk");
        if (cacheDir.exists()) {
            deleteDir(cacheDir);
        }
        // Checked again rather than using else: if deleteDir failed, the folder still exists and
        // mkdir is skipped.
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        mHttpUtil.setUrl(url)
                .setFileName(cacheDir.getAbsolutePath())
                .down()
                .execute(new HttpListener() {
                    @Override
                    public void onError(Exception exception) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // Replaces the cancle handler that cancelled the request with a plain
                        // dismiss, since nothing is left to cancel.
                        dialog.setOnclickListener(R.id.cancle, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int p) {
                        super.onDownloading(p);
                        LogUtil.d("TAG", "" + p);
                        // p is a percentage: 42 shows as 已下载：42%.
                        dialog.setText(R.id.p, "正在更新，已下载：" + p + "%");
                    }

                    @Override
                    public void onSuccessFile(File result) {
                        super.onSuccessFile(result);
                        LogUtil.d("TAG", result.getAbsolutePath());
                        // The installer is started before the dialog is dismissed.
                        DownloadAPKUtil.installApk(context, result);
                        dialog.dismiss();
                    }
                });
    }

    // android获取一个用于打开APK文件的intent
    private static void installApk(Context context, File apkfile) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上版本安装
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri;
            String authority = "com.TalmeDex.LeLing.fileprovider";
            contentUri = FileProvider.getUriForFile(context, authority, apkfile);
            i.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // NEW_TASK is set on both paths because the context may not be an Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.parse("file://" + apkfile.getAbsolutePath()), "application/vnd.android.package-archive");
        }
        context.startActivity(i);
    }

    /**
     * Deletes depth-first, files before their folder; it stops at the first failure and leaves the
     * remaining entries in place.
     */
    private static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

}
