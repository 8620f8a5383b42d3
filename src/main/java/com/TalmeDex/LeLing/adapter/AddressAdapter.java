/*
 * Binds address entries into swipe-menu rows, each showing the name, phone, one joined address
 * line and a badge for the default address. Both a tap on the row and a tap on the delete button
 * go to the single onSwipeListener set through setOnDelListener: the tap reports
 * onClick(position), and the delete button first closes the menu and then reports onDel(position).
 * onTop is declared on the listener but is never called here.
 */
package com.TalmeDex.LeLing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.AddressListBean;
import com.project.framelib.base.ListBaseAdapter;
import com.project.framelib.base.SuperViewHolder;
import com.project.lib.view.SwipeMenuView;

public class AddressAdapter extends ListBaseAdapter<AddressListBean.DataBean>{
    private onSwipeListener mOnSwipeListener;
    /**
     * Compared with the row position before a delete is reported; it holds -1, which no row
     * position equals.
     */
    private int p=-1;
    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_address;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {
        Button btnDelete = holder.getView(R.id.btnDelete);
        ((SwipeMenuView)holder.getView(R.id.swipe_content)).setIos(false)
                .setLeftSwipe(true);
        LinearLayout item=holder.getView(R.id.item);
        TextView name=holder.getView(R.id.name);
        TextView phone=holder.getView(R.id.phone);
        TextView address=holder.getView(R.id.address);
        TextView isdefault=holder.getView(R.id.isdefault);
        ((SwipeMenuView)holder.getView(R.id.swipe_content)).quickClose();
        AddressListBean.DataBean bean=mDataList.get(position);
        // Only the exact string "1" shows the badge; a null value would throw here.
        if (bean.getIsDefault().equals("1")){
            isdefault.setVisibility(View.VISIBLE);
        }else {
            isdefault.setVisibility(View.GONE);
        }
        name.setText(bean.getUserName());
        phone.setText(bean.getTelNumber());
        // The four parts are joined with no separators.
        address.setText(bean.getProvinceName()+bean.getCityName()+bean.getCountyName()+bean.getDetailInfo());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // events; position is the one captured when the row was bound.
                if (mOnSwipeListener!=null){
                    mOnSwipeListener.onClick(position);
                }
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwipeListener!=null&&p!=position){
                    ((SwipeMenuView)holder.getView(R.id.swipe_content)).quickClose();
                    mOnSwipeListener.onDel(position);
                }
            }
        });

    }

    public void setOnDelListener(onSwipeListener onDelListener) {
        this.mOnSwipeListener = onDelListener;
    }

    public interface onSwipeListener {
        void onTop(int position);

        void onDel(int position);

        void onClick(int position);
    }

}
