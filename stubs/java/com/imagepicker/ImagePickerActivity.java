// Stand-in for an image picker library: ticks images of the Pictures folder and returns their paths.
package com.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the jpg/jpeg/png files of the public Pictures folder by name, one row each with a
 * thumbnail and a tick. "确定" returns RESULT_OK with the ticked paths under "result"; extra
 * "max" (default 9) limits how many can be ticked.
 */
public class ImagePickerActivity extends Activity {
    private final ArrayList<String> picked = new ArrayList<>();
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择图片");
        max = getIntent().getIntExtra("max", 9);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        for (File file : images()) {
            list.addView(row(file));
        }
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    private File[] images() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles((d, name) -> name.toLowerCase().matches(".*\\.(jpg|jpeg|png)"));
        if (files == null) return new File[0];
        Arrays.sort(files);
        return files;
    }

    private View row(final File file) {
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        ImageView thumb = new ImageView(this);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
        thumb.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
        row.addView(thumb, new LinearLayout.LayoutParams(size, size));
        final CheckBox tick = new CheckBox(this);
        tick.setText(file.getName());
        tick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (!checked) {
                    picked.remove(file.getAbsolutePath());
                } else if (picked.size() < max) {
                    picked.add(file.getAbsolutePath());
                } else {
                    button.setChecked(false);
                    Toast.makeText(ImagePickerActivity.this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
                }
            }
        });
        row.addView(tick, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tick.toggle();
            }
        });
        return row;
    }
}
