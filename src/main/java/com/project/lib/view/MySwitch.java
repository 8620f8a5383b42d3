package com.project.lib.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * On/off switch; setChecked and isChecked come from SwitchCompat.
 */
public class MySwitch extends SwitchCompat {
    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
