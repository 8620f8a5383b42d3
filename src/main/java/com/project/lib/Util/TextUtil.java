package com.project.lib.Util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class TextUtil {
    private static Typeface typeface;

    /**
     * Gives the view the font of the asset at fontPath, loaded once (every caller passes the same
     * path).
     */
    public static void getIntance(Context context, TextView view, String fontPath) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        }
        view.setTypeface(typeface);
    }
}
