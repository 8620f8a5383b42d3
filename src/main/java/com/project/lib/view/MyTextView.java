/*
 * Gives each text view inflated from layout the app font, through TextUtil, as it is constructed.
 */
package com.project.lib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.project.lib.Util.TextUtil;

/**
 * TextView in the app font (assets/fonts/text.ttf).
 */
public class MyTextView extends AppCompatTextView {
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextUtil.getIntance(context, this, "fonts/text.ttf");
    }
}
