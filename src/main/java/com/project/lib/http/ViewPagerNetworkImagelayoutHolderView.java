/*
 * ConvenientBanner page holder. createView inflates the viewpage_image layout and keeps its image
 * view; UpdateUI loads the page URL into it through DownloadImage as a non-round image.
 */
package com.project.lib.http;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.project.lib.R;

public class ViewPagerNetworkImagelayoutHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        View v = View.inflate(context, R.layout.viewpage_image, null);
        // UpdateUI relies on createView having set this field first.
        imageView = (ImageView) v.findViewById(R.id.image);
        return v;
    }

    @Override
    public void UpdateUI(Context context, final int position, String data) {
        DownloadImage.downloadImage(data, imageView, false, context);
    }

}
