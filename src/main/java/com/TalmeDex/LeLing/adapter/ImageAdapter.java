/*
 * Shows a grid of pictures: the inherited adapter holds the URL list, inflates the layout from
 * getLayoutId for each cell, and calls onBindItemHolder to fill that cell.
 */
package com.TalmeDex.LeLing.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.TalmeDex.LeLing.R;
import com.project.framelib.base.ListBaseAdapter;
import com.project.framelib.base.SuperViewHolder;
import com.project.lib.http.DownloadImage;

/**
 * Read-only picture grid of a review: one cell per picture URL.
 */
public class ImageAdapter extends ListBaseAdapter<String> {

    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_image_grid;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        ImageView image = holder.getView(R.id.image);
        // The cell layout must hold an ImageView with id image, and the URL at this position is
        // loaded into it.
        DownloadImage.downloadImage(mDataList.get(position), image, false, mContext);
    }
}
