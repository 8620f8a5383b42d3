/*
 * Binds one customer row inside an expanded group as three equal columns: "No." plus the customer
 * id, the creation date and the rebate for the current user.
 */
package com.TalmeDex.LeLing.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.MyGroupBean;
import com.project.framelib.base.ListBaseAdapter;
import com.project.framelib.base.SuperViewHolder;
import com.project.lib.Util.DensityUtil;

public class GroupItemAdapter extends ListBaseAdapter<MyGroupBean.DataBean.RecordsBean.CustomersBean> {



    public GroupItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_group_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MyGroupBean.DataBean.RecordsBean.CustomersBean bean = mDataList.get(position);
        final ImageView arrow = holder.getView(R.id.arrow);
        final TextView num = holder.getView(R.id.num);
        final TextView order_id = holder.getView(R.id.order_id);
        final TextView time = holder.getView(R.id.time);
        final TextView price = holder.getView(R.id.price);
        // Each column gets a third of the width from DensityUtil, e.g. 1080 gives 360; integer
        // division drops any remainder.
        final int w = DensityUtil.getWidth(mContext) / 3;
        num.setWidth(w);
        time.setWidth(w);
        price.setWidth(w);

        // Example: id 12 is shown as "No.12".
        num.setText("No."+bean.getId());
        time.setText(bean.getCreateDate());
        // Concatenating with an empty string turns the rebate value into text before it is set.
        price.setText(bean.getForMeRebate()+"");

    }
}
