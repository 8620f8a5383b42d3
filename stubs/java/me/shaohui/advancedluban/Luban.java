// Stand-in for Advanced-Luban: shrinks images to JPEGs in the cache directory.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Each image is scaled so its longer side is at most 1280 px and written as JPEG quality 80. */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private final List<File> files;

    private Luban(Context context, List<File> files) {
        this.context = context;
        this.files = files;
    }

    /**
     * Only this list form is stubbed, and the library's builder options such as putGear are
     * absent, so every call gets the fixed size and quality rule above rather than a chosen gear.
     */
    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, files);
    }

    /** Compresses on a worker thread; onStart, onSuccess and onError run on the main thread. */
    public void launch(final OnMultiCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            try {
                final List<File> result = new ArrayList<>();
                for (File file : files) {
                    result.add(compress(file));
                }
                main.post(() -> listener.onSuccess(result));
            } catch (final Exception e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) throw new IOException("Cannot decode " + file);
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        }
        return out;
    }
}
