package com.TalmeDex.LeLing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
    private static final int REQUEST_CODE = 100;
    private static final int MAX = 9;

    /**
     * Shows the take-photo dialog. Its "取消" text closes it; any other text (take a photo, choose
     * from the album) opens the image picker, which stands in for both.
     */
    public static void showDialoag(final Activity activity) {
        final BaseDialog dialog = DialogUtils.showPhoto(activity);
        List<TextView> items = new ArrayList<>();
        findTexts(dialog.getWindow().getDecorView(), items);
        for (final TextView item : items) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (!"取消".equals(item.getText().toString().trim())) {
                        Intent intent = new Intent(activity, ImagePickerActivity.class);
                        intent.putExtra("max", MAX);
                        activity.startActivityForResult(intent, REQUEST_CODE);
                    }
                }
            });
        }
    }

    private static void findTexts(View view, List<TextView> items) {
        if (view instanceof TextView) {
            items.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findTexts(group.getChildAt(i), items);
            }
        }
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
