/*
 * Binds one team member record per row: avatar, id, rebate earned for the current user, creation
 * date and nickname. A "look" button forwards the row's position and record to the
 * ILookOnClickListener set by the caller.
 */
package com.TalmeDex.LeLing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.GroupDetailsBean;
import com.bumptech.glide.Glide;
import com.project.framelib.base.ListBaseAdapter;
import com.project.framelib.base.SuperViewHolder;
import com.project.lib.http.DownloadImage;
import com.project.lib.view.RoundImageView;

public class GroupDetailsAdapter extends ListBaseAdapter<GroupDetailsBean.DataBean.RecordsBean> {
    /**
     * Public, so callers can also assign it directly instead of through setOnClickListener.
     */
    public ILookOnClickListener mLooklistener;
    /**
     * Set only by the constructor.
     */
    private int level=0;
    public GroupDetailsAdapter(Context context, int level) {
        super(context);
        this.level=level;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_d;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        GroupDetailsBean.DataBean.RecordsBean bean = mDataList.get(position);
        TextView name = holder.getView(R.id.name);
        TextView time = holder.getView(R.id.time);
        TextView vipcode = holder.getView(R.id.vipcode);
        TextView approve = holder.getView(R.id.approve);
        TextView look = holder.getView(R.id.look);
        RoundImageView head = holder.getView(R.id.head);


        // The avatar is requested only for a non-empty path, through both Glide and DownloadImage;
        // a row without a path keeps the image the reused view already held.
        if (bean.getHeadPath() != null&& !TextUtils.isEmpty(bean.getHeadPath())) {
            Glide.with(mContext).load(bean.getHeadPath()).into(head);
            DownloadImage.downloadImage(bean.getHeadPath() , head, true,mContext);
        }
        vipcode.setText(bean.getId());


        // A null rebate shows "0"; any other value is shown through string concatenation.
        if (bean.getForMeRebate() == null) {
            approve.setText("0");
        } else {
            approve.setText(bean.getForMeRebate()+"");
        }
        // A null date or nickname leaves the text view with its previous content.
        if(bean.getCreateDate()!=null){
            time.setText(bean.getCreateDate()+"");
        }
        if(bean.getNickname()!=null){
            name.setText(bean.getNickname()+"");
        }

      look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLooklistener != null) {
                    // The record is read from the list at click time, using the position captured
                    // when the row was bound.
                    mLooklistener.onLookClick(position, mDataList.get(position));
                }
            }
        });


    }


    public void setOnClickListener(ILookOnClickListener listener) {
       this.mLooklistener = listener;
    }

    public interface ILookOnClickListener {
        void onLookClick(int pos, GroupDetailsBean.DataBean.RecordsBean recordsBean);
    }
}
