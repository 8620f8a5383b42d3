/*
 * Binds comment records into rows with an avatar, nickname, comment text and date, plus a 3-column
 * grid of pictures when any are present. Picture URLs arrive as one comma-separated string, which
 * is split into a list and fed to a fresh ImageAdapter wrapped in an LRecyclerViewAdapter on each
 * bind. Pull-to-refresh and load-more are turned off on that nested list, and the list is hidden
 * when the row has no pictures.
 */
package com.TalmeDex.LeLing.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.CommentListBean;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.project.framelib.base.ListBaseAdapter;
import com.project.framelib.base.SuperViewHolder;
import com.project.lib.http.DownloadImage;

import java.util.Arrays;
import java.util.List;

public class CommentAdapter extends ListBaseAdapter<CommentListBean.DataBean.RecordsBean> {
    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CommentListBean.DataBean.RecordsBean bean=mDataList.get(position);
        LinearLayout layout=holder.getView(R.id.item);
        LRecyclerView recyclerView=holder.getView(R.id.recycler_view);
        TextView name=holder.getView(R.id.name);
        TextView content=holder.getView(R.id.content);
        TextView time=holder.getView(R.id.time);
        ImageView imageView=holder.getView(R.id.head);
        DownloadImage.downloadImage(bean.getHeadUrl(),imageView,true,mContext);
        name.setText(bean.getNickName());
        // A null or empty comment falls back to a fixed default-praise text.
        if (!TextUtils.isEmpty(bean.getUserComment())){
            content.setText(bean.getUserComment());
        }else {
            content.setText("用户未及时评论,系统默认好评");
        }
        time.setText(bean.getCreateDate());
        if(!TextUtils.isEmpty(bean.getUserPics())){
            // Shown explicitly because the else branch hides it on recycled rows.
            recyclerView.setVisibility(View.VISIBLE);
            ImageAdapter adapter=new ImageAdapter(mContext);
            // For example, "a,b" splits into ["a","b"]; Arrays.asList gives a fixed-size list
            // backed by that array.
            String[] p=bean.getUserPics().split(",");
            List<String> list= Arrays.asList(p);
            adapter.setDataList(list);
            GridLayoutManager layoutManager=new GridLayoutManager(mContext,3);
            recyclerView.setLayoutManager(layoutManager);
            LRecyclerViewAdapter lRecyclerViewAdapter=new LRecyclerViewAdapter(adapter);
            recyclerView.setAdapter(lRecyclerViewAdapter);
            // Refresh and load-more are disabled so the nested grid only shows pictures and does
            // not act as a paged list.
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadMoreEnabled(false);
        }else {
            // a recycled row may still hold the previous comment's pictures
            recyclerView.setVisibility(View.GONE);
        }

    }

}
