/*
 * Builds and shows dialogs that fill the screen width and wrap their content height, each from a
 * layout resource. Every public show method inflates its layout against the activity's content
 * view, hands it to an initDialog overload, shows the dialog and, except showPaySuccess, returns
 * it so the caller can wire more views. showReturnGoods, showSubOrder and saveImage use the
 * four-argument overload with cancelable false and the bottom flag true. showPaySuccess uses the
 * three-argument overload, which never sets the bottom flag.
 */
package com.TalmeDex.LeLing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.ui.MainActivity;
import com.project.lib.dialog.BaseDialog;

public class DialogUtil {


    public static BaseDialog showReturnGoods(final Activity activity) {

        // Passing the content view as parent with attachToRoot false lets the layout's root params
        // resolve against a real parent without adding the view to it.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_return, (ViewGroup) activity.findViewById(android.R.id.content), false);
        // The cancelable flag is false, so only views wired in the layout close it, and formBottom
        // receives true.
        BaseDialog dialog = initDialog(activity, inflate, false, true);
        dialog.show();
        return dialog;
    }

    public static BaseDialog showSubOrder(final Activity activity) {

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_suborder, (ViewGroup) activity.findViewById(android.R.id.content), false);
        BaseDialog dialog = initDialog(activity, inflate, false, true);
        dialog.show();
        return dialog;
    }

    public static BaseDialog saveImage(final Activity activity) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.save_image, (ViewGroup) activity.findViewById(android.R.id.content), false);
        final BaseDialog dialog = initDialog(activity, inflate, false, true);
        // The cancle button only dismisses; the dialog's other views are left for the caller to
        // wire through the returned dialog.
        dialog.setOnclickListener(R.id.cancle, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    public static void showPaySuccess(final Activity activity) {

        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_pay_success, (ViewGroup) activity.findViewById(android.R.id.content), false);
        // The three-argument overload is used, so formBottom is never called for this dialog.
        final BaseDialog dialog = initDialog(activity, inflate, false);
        dialog.getView(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity is started before the dialog is dismissed and the activity
                // finished, so the dialog goes away while its window's activity is still alive.
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.getView(R.id.certified).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        dialog.show();

    }


    /**
     * isDissmiss is passed straight to setCancelable, so true means the dialog can be cancelled.
     */
    public static BaseDialog initDialog(Context context, View inflate, boolean isDissmiss) {
        return new BaseDialog.Builder(context)
                .setContentView(inflate)
                .addDefaultAnimation()
                .setCancelable(isDissmiss)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }

    /**
     * Same builder chain as the three-argument overload, with isfromBottom also passed to
     * formBottom.
     */
    public static BaseDialog initDialog(Context context, View inflate, boolean isDissmiss, boolean isfromBottom) {
        return new BaseDialog.Builder(context)
                .setContentView(inflate)
                .addDefaultAnimation()
                .setCancelable(isDissmiss)
                .formBottom(isfromBottom)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
    }

}
