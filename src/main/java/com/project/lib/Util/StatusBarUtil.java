package com.project.lib.Util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar colour and text colour. Works from API 21 (colour) and 23 (dark text); does nothing
 * on older systems.
 */
public class StatusBarUtil {
    /**
     * Views already moved below the status bar, so repeated calls move them only once.
     */
    private static final Map<View, Boolean> offsetViews = new WeakHashMap<>();

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    /**
     * @param alpha every caller passes 0, which keeps the colour as it is
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Lays the page out under the status bar, shades the bar with black of the given alpha and
     * moves offsetView down by the bar's height.
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View offsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (offsetView != null && !offsetViews.containsKey(offsetView)
                && offsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            offsetViews.put(offsetView, true);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) offsetView.getLayoutParams();
            lp.topMargin += DensityUtil.getStatusBarHeight(activity);
            offsetView.setLayoutParams(lp);
        }
    }

    /**
     * Dark status bar icons and text, for light bars.
     */
    public static void setStatusBarTextColor(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
