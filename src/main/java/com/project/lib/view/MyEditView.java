/*
 * Edit text that, in both constructors, applies the fonts/text.ttf typeface through TextUtil and
 * sets black text with a dark gray hint.
 */
package com.project.lib.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.project.lib.R;
import com.project.lib.Util.TextUtil;

public class MyEditView extends AppCompatEditText {
    public MyEditView(Context context) {
        super(context);
        initView(context);
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        TextUtil.getIntance(context, this, "fonts/text.ttf");
        setTextColor(getResources().getColor(R.color.black));
        setHintTextColor(getResources().getColor(R.color.dark_gray));
    }
}
