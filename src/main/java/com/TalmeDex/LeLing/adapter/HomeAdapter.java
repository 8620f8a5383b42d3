/*
 * Shows one banner image per shop entry, loaded with Glide. Tapping the image opens
 * DetailsActivity with that shop's id under the "id" extra.
 */
package com.TalmeDex.LeLing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.BannerBean1;
import com.TalmeDex.LeLing.ui.DetailsActivity;
import com.bumptech.glide.Glide;
import com.project.framelib.base.ListBaseAdapter;
import com.project.framelib.base.SuperViewHolder;

public class HomeAdapter extends ListBaseAdapter<BannerBean1.DataBean.ShopBean> {

    public HomeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        ImageView image = holder.getView(R.id.image);

        Glide.with(mContext)
                .load(mDataList.get(position).getBannerUrl())
                .into(image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, and the id is read from the list with it
                // when the tap happens.
                startActivity(mDataList.get(position).getId());
            }
        });

    }

    /**
     * Starts the activity from the adapter's context and packs only the id.
     */
    private void startActivity( String id) {
        Intent intent = new Intent(mContext, DetailsActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

}
