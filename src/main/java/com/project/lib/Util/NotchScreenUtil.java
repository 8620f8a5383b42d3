package com.project.lib.Util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Notch handling by device brand. Huawei and Honor report their notch through the system class
 * HwNotchSizeUtil; other brands are left alone.
 */
public class NotchScreenUtil {

    /**
     * On a notched Huawei or Honor phone, moves the title bar down by the part of the notch that
     * is taller than the status bar.
     */
    public static void getDeviceBrand(Context context, View titleBar) {
        String brand = Build.BRAND.toLowerCase();
        if (!brand.contains("huawei") && !brand.contains("honor")) return;
        int extra = getHuaweiNotchHeight(context) - DensityUtil.getStatusBarHeight(context);
        if (extra > 0 && titleBar.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
            lp.topMargin += extra;
            titleBar.setLayoutParams(lp);
        }
    }

    private static int getHuaweiNotchHeight(Context context) {
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            if (!(Boolean) util.getMethod("hasNotchInScreen").invoke(util)) return 0;
            int[] size = (int[]) util.getMethod("getNotchSize").invoke(util);
            return size[1];
        } catch (Exception e) {
            return 0;
        }
    }
}
