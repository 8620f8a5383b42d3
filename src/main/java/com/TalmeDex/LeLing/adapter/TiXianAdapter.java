/*
 * Lists withdrawal records with the item_commission layout that MyNumAdapter also uses. Each row
 * shows the amount, the remark and the application date formatted as yyyy-MM-dd, with each column
 * set to a third of DensityUtil's width.
 */
package com.TalmeDex.LeLing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.TixianBean;
import com.project.framelib.base.ListBaseAdapter;
import com.project.framelib.base.SuperViewHolder;
import com.project.lib.Util.DateUtils;
import com.project.lib.Util.DensityUtil;

public class TiXianAdapter extends ListBaseAdapter<TixianBean.DataBean.RecordsBean> {


    public TiXianAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_commission;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TixianBean.DataBean.RecordsBean bean = mDataList.get(position);
        View line = holder.getView(R.id.line);
        // The divider is made visible on every bind here, while MyNumAdapter, which uses the same
        // layout, never changes it.
        line.setVisibility(View.VISIBLE);
        final TextView num = holder.getView(R.id.num);
        final TextView order_id = holder.getView(R.id.order_id);
        final TextView time = holder.getView(R.id.time);
        final TextView price = holder.getView(R.id.price);
        final int w = DensityUtil.getWidth(mContext) / 3;
        num.setWidth(w);
        time.setWidth(w);
        price.setWidth(w);

        // Amount, remark and date go into num, time and price, in that order.
        num.setText(bean.getMoney());
        time.setText(bean.getRemark());
        price.setText(DateUtils.getStringToday(bean.getApplyDate(),"yyyy-MM-dd"));

    }
}
