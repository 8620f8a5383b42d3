/*
 * Shows the take-photo layout as a cancelable dialog that fills the screen width. showPhoto
 * inflates the layout against the activity content view and builds it with initBDialog, which
 * always sets the bottom flag. initDialog builds a wrap-content sized variant.
 */
package com.TalmeDex.LeLing.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.TalmeDex.LeLing.R;
import com.project.lib.dialog.BaseDialog;

public class DialogUtils {

    public static BaseDialog showPhoto(final Activity activity) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_take_photo, (ViewGroup) activity.findViewById(android.R.id.content), false);
        // Passing true makes this dialog cancelable, unlike most of DialogUtil's dialogs.
        final BaseDialog baseDialog = initBDialog(activity, inflate, true);

        baseDialog.show();
        return baseDialog;
    }


    /**
     * Wraps both width and height, where initBDialog uses the full screen width.
     */
    private static BaseDialog initDialog(Context context, View inflate, boolean isDissmiss) {
        return new BaseDialog.Builder(context)
                .setContentView(inflate)
                .addDefaultAnimation()
                .setCancelable(isDissmiss)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }
    /**
     * formBottom is hard-wired to true here instead of taking a parameter.
     */
    private static BaseDialog initBDialog(Context context, View inflate, boolean isDissmiss) {
        return new BaseDialog.Builder(context)
                .setContentView(inflate)
                .addDefaultAnimation()
                .setCancelable(isDissmiss)
                .formBottom(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }

}
