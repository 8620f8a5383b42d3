/*
 * Checks and requests Android runtime permissions. checkMorePermissions narrows a list down to the
 * ones still missing, and the request methods ask the system for them; the answer comes back later
 * under the given requestCode.
 */
package com.project.lib.Util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. The request methods need an Activity; the answer comes to its
 * onRequestPermissionsResult.
 */
public class PermissionUtils {

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return the permissions not yet granted, empty when all are
     */
    public static List<String> checkMorePermissions(Context context, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            // Keeps the caller's order, so {CAMERA, RECORD_AUDIO} with only CAMERA granted gives
            // [RECORD_AUDIO].
            if (!checkPermission(context, permission)) {
                list.add(permission);
            }
        }
        return list;
    }

    public static void requestPermission(Context context, String permission, int requestCode) {
        // The context must be an Activity, or the cast throws ClassCastException.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
    }

    public static void requestMorePermissions(Context context, List<String> permissions, int requestCode) {
        // Usually given the list from checkMorePermissions; the array keeps the list's order.
        ActivityCompat.requestPermissions((Activity) context, permissions.toArray(new String[0]), requestCode);
    }
}
