/*
 * Builds a full-width, focusable popup with one button per variant and minus, plus and confirm
 * controls. The variant buttons, minus and plus all go through change(). change() writes straight
 * into the caller's OrderSelectBean, then refresh() repaints the view and Result gets that same
 * bean. Confirm only dismisses, because each choice is already stored in the bean.
 */
package com.TalmeDex.LeLing.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.GoodsBean;
import com.TalmeDex.LeLing.bean.OrderSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet to choose a goods variant and the quantity. It writes the choice into the
 * OrderSelectBean it was given (pos = variant index, num = quantity) and reports every change.
 */
public class GoodSizePopupwindow extends PopupWindow {

    /**
     * This is the caller's own object and is never copied, so the caller sees every change.
     */
    private OrderSelectBean bean;
    /**
     * setResult must be called before the user taps anything, because change() calls this without
     * a null check.
     */
    private Result result;
    /**
     * The buttons are kept in list order, so a button's index equals the variant index stored as
     * pos.
     */
    private List<Button> buttons = new ArrayList<>();
    private TextView num;

    public GoodSizePopupwindow(Context context, List<GoodsBean.DataBean.GoodsDetailBean> list, OrderSelectBean selectBean) {
        super(context);
        this.bean = selectBean;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_good_size, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        LinearLayout sizeList = (LinearLayout) view.findViewById(R.id.size_list);
        for (int i = 0; i < list.size(); i++) {
            GoodsBean.DataBean.GoodsDetailBean detail = list.get(i);
            Button button = new Button(context);
            // The label is the variant's format, two spaces, then ￥ and its unit price, for
            // example "500g  ￥12.5".
            button.setText(detail.getSpecifition().getFormat() + "  ￥" + detail.getUnitPrice());
            // The loop index is copied to a final variable so each listener keeps its own variant
            // index.
            final int pos = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A delta of 0 changes only the variant. It is still rejected when num is
                    // below 1, so num must start at 1 or more.
                    change(pos, 0);
                }
            });
            buttons.add(button);
            sizeList.addView(button);
        }
        num = (TextView) view.findViewById(R.id.size_num);
        view.findViewById(R.id.size_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus and plus keep the current variant and only move the quantity.
                change(bean.getPos(), -1);
            }
        });
        view.findViewById(R.id.size_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change(bean.getPos(), 1);
            }
        });
        view.findViewById(R.id.size_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Paints the starting state from the bean's pos and num before the popup is shown.
        refresh();
    }

    /**
     * Marks the chosen variant and shows the quantity.
     */
    private void refresh() {
        for (int i = 0; i < buttons.size(); i++) {
            boolean selected = i == bean.getPos();
            // Only the button whose index equals pos turns green. A pos outside the list leaves
            // every button grey.
            buttons.get(i).setBackgroundColor(selected ? Color.parseColor("#088568") : Color.parseColor("#eeeeee"));
            buttons.get(i).setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        }
        num.setText(String.valueOf(bean.getNum()));
    }

    /**
     * Selects the variant at pos and adds delta to the quantity, which stays at least 1.
     */
    private void change(int pos, int delta) {
        // Stops at 1. With num 1, minus gives 0, so the method returns with no change, no repaint
        // and no callback. With num 2, plus gives 3.
        if (bean.getNum() + delta < 1) return;
        bean.setPos(pos);
        bean.setNum(bean.getNum() + delta);
        refresh();
        // This runs only after the bean and the view are updated, so the listener sees the new pos
        // and num.
        result.result(bean);
    }

    public OrderSelectBean getBean() {
        return bean;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public interface Result {
        void result(OrderSelectBean bean);
    }
}
