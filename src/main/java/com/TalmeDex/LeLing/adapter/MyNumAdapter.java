/*
 * Lists point-change records in three columns: a signed amount, a label for the source of the
 * change, and the date formatted as yyyy-MM-dd. Each column gets a third of the width from
 * DensityUtil.
 */
package com.TalmeDex.LeLing.adapter;

import android.content.Context;
import android.widget.TextView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.MyNumBean;
import com.project.framelib.base.ListBaseAdapter;
import com.project.framelib.base.SuperViewHolder;
import com.project.lib.Util.DateUtils;
import com.project.lib.Util.DensityUtil;

public class MyNumAdapter extends ListBaseAdapter<MyNumBean.DataBean.RecordsBean> {


    public MyNumAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_commission;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        MyNumBean.DataBean.RecordsBean bean = mDataList.get(position);
        final TextView num = holder.getView(R.id.num);
        final TextView order_id = holder.getView(R.id.order_id);
        final TextView time = holder.getView(R.id.time);
        final TextView price = holder.getView(R.id.price);
        final int w = DensityUtil.getWidth(mContext) / 3;
        num.setWidth(w);
        time.setWidth(w);
        price.setWidth(w);
        String s = "";
        // Cost type 1 or 3 prefixes "-", and 2 or 4 prefixes "+"; e.g. type 3 with number 50 shows
        // "-50", while type 5 shows "50" with no sign.
        if (bean.getCostType() == 1 || bean.getCostType() == 3) {
            s = "-";
        } else if (bean.getCostType() == 2 || bean.getCostType() == 4) {
            s = "+";
        }
        num.setText(s + bean.getCostNumber());
        //1: 签到  2：评论  3：购物  4：提现  5：返利  6：阅读文章
        String ss = "";
        // A code outside 1 to 6 leaves the label empty.
        if (bean.getCostItem() == 1) {
            ss = "签到";
        } else if (bean.getCostItem() == 2) {
            ss = "评论";
        } else if (bean.getCostItem() == 3) {
            ss = "购物";
        } else if (bean.getCostItem() == 4) {
            ss = "提现";
        } else if (bean.getCostItem() == 5) {
            ss = "返利";
        } else if (bean.getCostItem() == 6) {
            ss = "阅读文章";
        }


        // The label goes into the view named time and the formatted date into the view named
        // price.
        time.setText(ss);
        price.setText(DateUtils.getStringToday(bean.getDate(),"yyyy-MM-dd"));

    }
}
