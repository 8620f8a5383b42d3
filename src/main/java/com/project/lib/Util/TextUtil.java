package com.project.lib.Util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class TextUtil {
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    /**
     * Gives the view the font of the asset at fontPath, loaded once per path.
     */
    public static void getIntance(Context context, TextView view, String fontPath) {
        Typeface typeface = typefaces.get(fontPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            typefaces.put(fontPath, typeface);
        }
        view.setTypeface(typeface);
    }
}
