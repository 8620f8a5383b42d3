package com.TalmeDex.LeLing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.TalmeDex.LeLing.R;
import com.imagepicker.ImagePickerActivity;
import com.project.lib.dialog.BaseDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

/**
 * Picks review photos and shrinks them before upload.
 */
public class TaksePhotoUtil {

    /**
     * Request code the caller's onActivityResult matches; the picker answers the paths under
     * "result".
     */
    public static final int REQUEST_CODE = 100;
    private static final int MAX = 9;

    /**
     * Shows the take-photo dialog. "取消" closes it; taking a photo and choosing from the album both
     * open the image picker, which stands in for both.
     */
    public static void showDialoag(final Activity activity) {
        final BaseDialog dialog = DialogUtils.showPhoto(activity);
        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(activity, ImagePickerActivity.class);
                intent.putExtra("max", MAX);
                activity.startActivityForResult(intent, REQUEST_CODE);
            }
        };
        dialog.setOnclickListener(R.id.take_photo, pick);
        dialog.setOnclickListener(R.id.album, pick);
        dialog.setOnclickListener(R.id.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Compresses the pictures at paths; the listener gets the compressed files.
     */
    public static void compress(Context context, List<String> paths, OnMultiCompressListener listener) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        Luban.compress(context, files).launch(listener);
    }
}
