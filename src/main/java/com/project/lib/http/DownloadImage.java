/*
 * Loads an image URL into an ImageView through Glide, as a bitmap with high priority and RESULT
 * disk caching. The round variant adds a circle transform and a square override size. The
 * placeholder and error images are static fields shared by every call; a nonzero argument replaces
 * them for that call and all later ones.
 */
package com.project.lib.http;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.project.lib.R;
import com.project.lib.Util.DensityUtil;

import java.lang.ref.WeakReference;

public class DownloadImage {
    /**
     * This default and defaultDownImage are changed by any call that passes a nonzero id; zero
     * keeps the current value.
     */
    private static int defaultErrorImage = R.mipmap.load;
    private static int defaultDownImage = R.mipmap.load;

    public static void downloadImage(String url, final ImageView v, boolean isRoundImage, Context context) {
        if (isRoundImage) {
            // 0, 0 keeps whatever placeholder and error images were last set.
            downloadRoundImage(v, context, url, 0, 0);
        } else {
            downloadImage(v, context, url, 0, 0);
        }
    }

    public static void downloadImage(String url, ImageView v, boolean isRoundImage, Context context, int errorImage, int download) {
        if (isRoundImage) {
            downloadRoundImage(v, context, url, errorImage, download);
        } else {
            downloadImage(v, context, url, errorImage, download);
        }
    }


    private static void downloadRoundImage(final ImageView v, Context context, String url, int errorImage, int download) {
        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(v);
        final ImageView imageView = imageViewWeakReference.get();
        if (errorImage != 0) defaultErrorImage = errorImage;
        if (download != 0) defaultDownImage = download;
        // The screen width from DensityUtil, minus 40, is used for both sides of the override. For
        // example, a width of 1080 asks Glide for a 1040 by 1040 bitmap before the circle
        // transform.
        int width = DensityUtil.getWidth(context) - 40;
        // Glide is tied to the application context, so the request does not follow the lifecycle
        // of the context that was passed in.
        Glide.with(context.getApplicationContext()).load(url)
                .asBitmap().placeholder(defaultDownImage).error(defaultErrorImage).
                diskCacheStrategy(DiskCacheStrategy.RESULT).priority(Priority.HIGH).
                transform(new GlideCircleTransform(context)).
                override(width, width).
                into(imageView);
    }

    private static void downloadImage(final ImageView v, Context context, String url, int errorImage, int download) {
        WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(v);
        final ImageView imageView = imageViewWeakReference.get();
        if (errorImage != 0)
            defaultErrorImage = errorImage;
        if (download != 0)
            defaultDownImage = download;
        Glide.with(context.getApplicationContext()).load(url).asBitmap().
                placeholder(defaultDownImage).error(defaultErrorImage).
                diskCacheStrategy(DiskCacheStrategy.RESULT).priority(Priority.HIGH).
                into(imageView);
    }
}
