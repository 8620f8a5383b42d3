/*
 * Binds each group record as a collapsible row: a header with "No." plus the id, the date and the
 * rebate in three equal columns, over a nested list of the group's customers drawn by
 * GroupItemAdapter. The open or closed state lives in the bean rather than the view, so it
 * survives scrolling and view reuse. Tapping the header flips that state and updates the arrow and
 * the list visibility directly, without rebinding.
 */
package com.TalmeDex.LeLing.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.MyGroupBean;
import com.project.framelib.base.ListBaseAdapter;
import com.project.framelib.base.SuperViewHolder;
import com.project.lib.Util.DensityUtil;

public class MyGroupAdapter extends ListBaseAdapter<MyGroupBean.DataBean.RecordsBean> {


    public MyGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mygroup;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final MyGroupBean.DataBean.RecordsBean bean = mDataList.get(position);
        LinearLayout item = holder.getView(R.id.item);
        final ImageView arrow = holder.getView(R.id.arrow);
        final TextView num = holder.getView(R.id.num);
        final TextView order_id = holder.getView(R.id.order_id);
        final TextView time = holder.getView(R.id.time);
        final TextView price = holder.getView(R.id.price);
        final RecyclerView recycler_view = holder.getView(R.id.recycler_view);



        // A third of DensityUtil's width (e.g. 720 gives 240), the same split GroupItemAdapter
        // uses, so header and child columns line up.
        final int w = DensityUtil.getWidth(mContext) / 3;
        num.setWidth(w);
        time.setWidth(w);
        price.setWidth(w);

        // The stored state is applied on every bind; without this, a reused view would keep the
        // expansion of the row it showed before.
        if(bean.isOpen()){
            arrow.setImageResource(R.mipmap.arrow_down1);
            recycler_view.setVisibility(View.VISIBLE);
        }else{
            arrow.setImageResource(R.mipmap.arrow_right1);
            recycler_view.setVisibility(View.GONE);
        }

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured bean is the record bound at this time, so the toggle writes to it
                // and redraws the arrow and list in place instead of notifying the adapter.
                bean.setOpen(!bean.isOpen());
                if(bean.isOpen()){
                    arrow.setImageResource(R.mipmap.arrow_down1);
                    recycler_view.setVisibility(View.VISIBLE);
                }else{
                    arrow.setImageResource(R.mipmap.arrow_right1);
                    recycler_view.setVisibility(View.GONE);
                }
            }
        });
        num.setText("No."+bean.getId());
        time.setText(bean.getCreateDate());
        price.setText(bean.getForMeRebate()+"");

        // The customer list is attached only when there is at least one customer; otherwise a
        // reused row's list from another group is cleared.
        if (bean.getCustomers() != null&&bean.getCustomers().size()>0) {
            // A new child adapter and layout manager are created on every bind of a group that has
            // customers.
            GroupItemAdapter itemAdapter = new GroupItemAdapter(mContext);
            itemAdapter.setDataList(bean.getCustomers());
            recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
            recycler_view.setAdapter(itemAdapter);
        }else{
            recycler_view.setAdapter(null);
        }



    }
}
