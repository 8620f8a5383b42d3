/*
 * Mutable holder pairing a drawable, an int resource id, text and a click listener.
 */
package com.project.lib.view.passwordedittext.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogItem {
    public Drawable drawable;
    public int resourceId;
    public CharSequence text;
    public View.OnClickListener listener;

}
