/*
 * Binds commission records into rows with a masked order id, nickname, date, amount and status
 * image. The id, nickname and amount views are each given a third of
 * DensityUtil.getWidth(mContext), and the date view is left at its own width.
 */
package com.TalmeDex.LeLing.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.CommissionBean;
import com.project.framelib.base.ListBaseAdapter;
import com.project.framelib.base.SuperViewHolder;
import com.project.lib.Util.DensityUtil;

public class CommissionAdapter extends ListBaseAdapter<CommissionBean.DataBean.RecordsBean> {

    public CommissionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_commission1;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CommissionBean.DataBean.RecordsBean bean=mDataList.get(position);
        TextView code,nickName,time,money;
        ImageView status;
        code=holder.getView(R.id.num);
        nickName=holder.getView(R.id.nickname);
        time=holder.getView(R.id.time);
        money=holder.getView(R.id.price);
        status=holder.getView(R.id.status);
        int width=DensityUtil.getWidth(mContext)/3;
        code.setWidth(width);
        nickName.setWidth(width);

        money.setWidth(width);
        String str =bean.getRebateOrderid();
        // Ids longer than 8 characters keep their first 3 and last 4 characters around "****", so
        // "1234567890" becomes "123****7890"; shorter ids show in full, and a null id would throw.
        if (str.length()>8){
            str=str.substring(0, 3) + "****" + str.substring(str.length()-4, str.length());
        }
        code.setText(str);
        time.setText(bean.getRebateDate());
        money.setText(bean.getRebateMoney());
        nickName.setText(bean.getNickName());
    }

}
