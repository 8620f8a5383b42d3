/*
 * Shows a grid of picked images in which an empty or null entry stands for an "add" tile. That
 * tile shows the select_image icon and calls the listener's add() when tapped, while every other
 * entry is loaded into the image view.
 */
package com.TalmeDex.LeLing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.TalmeDex.LeLing.R;
import com.project.framelib.base.ListBaseAdapter;
import com.project.framelib.base.SuperViewHolder;
import com.project.lib.http.DownloadImage;

public class ImageSelectAdapter extends ListBaseAdapter<String> {
    /**
     * Must be set through addOnclickLitener before an add tile is tapped, because the click
     * handler calls it with no null check.
     */
    public AddOnclickLitener litener;

    public ImageSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_image;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        ImageView image = holder.getView(R.id.image);
        ImageView add = holder.getView(R.id.add);
        // TextUtils.isEmpty is true for both null and "", so either one marks the add tile.
        if (TextUtils.isEmpty(mDataList.get(position))) {
            add.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            add.setImageResource(R.mipmap.select_image);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    litener.add();
                }
            });
        } else {
            // Both visibilities are set in each branch, so a recycled view that last showed the
            // other kind switches correctly.
            image.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);

            // Passes false as DownloadImage's flag, whereas the avatar loads in the other adapters
            // pass true.
            DownloadImage.downloadImage(mDataList.get(position), image, false, mContext);
        }

    }

    public void addOnclickLitener(AddOnclickLitener listener) {
        this.litener = listener;
    }

    public interface AddOnclickLitener {
        public void add();
    }
}
