/*
 * Binds order records into rows showing a preview of the first goods item, a total item count, a
 * freight note, the actual price and status-specific action buttons. Status code 100, 102 or 103
 * chooses the labels on the two bottom buttons and the action type, 1 to 5, that a tap reports
 * through BottomOnClick along with the record and its position. The bottom bar is hidden at the
 * start of every bind and shown only for those three statuses. The caller registers the callback
 * through setBottomOnClick.
 */
package com.TalmeDex.LeLing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.OrderBean;
import com.project.framelib.base.ListBaseAdapter;
import com.project.framelib.base.SuperViewHolder;
import com.project.lib.Util.Arith;
import com.project.lib.http.DownloadImage;

public class AllOrderAdapter extends ListBaseAdapter<OrderBean.DataBean.RecordsBean>{
    private BottomOnClick listener;
    public AllOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final OrderBean.DataBean.RecordsBean bean=mDataList.get(position);
        RecyclerView recyclerView=holder.getView(R.id.recyclerview);
        final LinearLayout bottom=holder.getView(R.id.bottom);
        // Hidden first so that a recycled row whose new order has another status shows no buttons
        // left over from an earlier bind.
        bottom.setVisibility(View.GONE);
        TextView cancel_order=holder.getView(R.id.cancel_order);//取消订单/申请退货
        // Made visible again because status 103 hides it, and a recycled row may still carry that
        // state.
        cancel_order.setVisibility(View.VISIBLE);
        TextView change=holder.getView(R.id.change_info);//修改信息
        TextView pay=holder.getView(R.id.pay);//支付/确认收货/去评价
        TextView allprice=holder.getView(R.id.all_price);
        TextView allnum=holder.getView(R.id.allnum);
        TextView status=holder.getView(R.id.status);
        TextView time=holder.getView(R.id.time);
        TextView p=holder.getView(R.id.p);
        TextView content=holder.getView(R.id.content);
        TextView price=holder.getView(R.id.price);
        TextView num=holder.getView(R.id.num);
        TextView format=holder.getView(R.id.format);
        ImageView image=holder.getView(R.id.image);
        // When details is empty, the preview views are not touched.
        if (bean.getDetails().size()>0){//判断商品是否为空
            content.setText(bean.getDetails().get(0).getGoodsName());
            price.setText("￥"+bean.getDetails().get(0).getRetailPrice());
            num.setText("X "+bean.getDetails().get(0).getNumber());
            format.setText(bean.getDetails().get(0).getGoods().getFormat());
            DownloadImage.downloadImage(bean.getDetails().get(0).getGoods().getPrimaryPicUrl(),image,false,mContext);
        }
        time.setText(bean.getAddTime());
        int num1=0;
        double p1=0;
        status.setText(bean.getStatusName());
        // num1 sums the quantities of all details, and p1 is recomputed on each pass as Arith.mul1
        // of the first detail's retail price and the running count. For example, quantities 2 and
        // 3 give num1 = 5 and p1 = mul1(price0, 5).
        for (int i=0;i<mDataList.get(position).getDetails().size();i++){
            num1+=mDataList.get(position).getDetails().get(i).getNumber();
            p1=Arith.mul1(bean.getDetails().get(0).getRetailPrice(),num1);
        }
        allnum.setText("共计"+num1+"件商品");
        // A freight of 0 hides the note; otherwise it reads "(含运费￥x)".
        if (bean.getFreightPrice()==0){
            p.setVisibility(View.GONE);
        }else {
            p.setVisibility(View.VISIBLE);
            p.setText("(含运费￥"+bean.getFreightPrice()+")");
        }
        Arith.add(p1,bean.getFreightPrice());
        // The total shown is the order's actual price as supplied, not a value computed here.
        allprice.setText("￥"+bean.getActualPrice());
        // 100 maps pay to type 2 and cancel to type 1, 102 maps pay to 3 and cancel to 4, and 103
        // maps pay to 5 and hides cancel.
        if (bean.getOrderStatus()==100){//待付款
            pay.setText("去支付");
            cancel_order.setText("取消订单");
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.setBottomOnClick(2,bean,position);
                    }
                }
            });
            bottom.setVisibility(View.VISIBLE);
            cancel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.setBottomOnClick(1,bean,position);
                    }
                }
            });
        }else if (bean.getOrderStatus()==102){//待收货
            pay.setText("确认收货");
            cancel_order.setText("申请退货");
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.setBottomOnClick(3,bean,position);
                    }
                }
            });
            bottom.setVisibility(View.VISIBLE);
            cancel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.setBottomOnClick(4,bean,position);
                    }
                }
            });
        }else if (bean.getOrderStatus()==103){//待评价
            pay.setText("去评价");
            cancel_order.setVisibility(View.GONE);
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.setBottomOnClick(5,bean,position);
                    }
                }
            });
            bottom.setVisibility(View.VISIBLE);
        }

    }

    private void setAdapter(int p) {
    }

    public void setBottomOnClick(BottomOnClick bottomOnClick) {
        this.listener = bottomOnClick;
    }

    /**
     * type is the action code 1 to 5 assigned in onBindItemHolder, and bean and position identify
     * the tapped row.
     */
    public interface BottomOnClick{
        void setBottomOnClick( int type,OrderBean.DataBean.RecordsBean bean,int position);
    }
}
