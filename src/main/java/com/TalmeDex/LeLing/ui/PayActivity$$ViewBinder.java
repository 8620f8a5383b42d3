/*
 * Connects PayActivity's annotated view fields to the inflated layout and later detaches them.
 * bind works through the layout ids in a fixed order. For each id, the finder looks the view up
 * under source, casts it to the field's declared type and writes it straight into the target's
 * field, which is why those fields are package-visible rather than private. Four of the views
 * (left, add_address, add_layout and method) also get a click listener that forwards to
 * target.onViewClicked. unbind later clears each field that bind filled.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalmeDex.LeLing.R;
import com.project.lib.view.MyTextView;

/**
 * The type bound T extends PayActivity, so the same binder also fills the fields of a PayActivity
 * subclass.
 */
public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout missing one of these ids fails here with an
     * error naming the quoted field, rather than leaving a null field for later code to hit.
     * castView likewise fails when the view it finds is not of the field's type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and holds the view just found, which is why the
        // listeners below attach to view rather than to the typed field.
        View view;
        view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
        target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
        view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
        target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'");
        view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap on the back area reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged, and onViewClicked tells the four
                // click sources apart by view.getId().
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        // This description names both the field and onViewClicked, so if the view is missing, the
        // error message also mentions the method binding.
        view = finder.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'onViewClicked'");
        target.addAddress = finder.castView(view, R.id.add_address, "field 'addAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_layout, "field 'addLayout' and method 'onViewClicked'");
        target.addLayout = finder.castView(view, R.id.add_layout, "field 'addLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.item, "field 'item'");
        target.item = finder.castView(view, R.id.item, "field 'item'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = finder.castView(view, R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = finder.castView(view, R.id.num, "field 'num'");
        view = finder.findRequiredView(source, R.id.format, "field 'format'");
        target.format = finder.castView(view, R.id.format, "field 'format'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.all_price, "field 'allPrice'");
        target.allPrice = finder.castView(view, R.id.all_price, "field 'allPrice'");
        view = finder.findRequiredView(source, R.id.method, "field 'method' and method 'onViewClicked'");
        target.method = finder.castView(view, R.id.method, "field 'method'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wechat_check, "field 'wechatCheck'");
        target.wechatCheck = finder.castView(view, R.id.wechat_check, "field 'wechatCheck'");
        view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
        target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
        view = finder.findRequiredView(source, R.id.ali_check, "field 'aliCheck'");
        target.aliCheck = finder.castView(view, R.id.ali_check, "field 'aliCheck'");
        view = finder.findRequiredView(source, R.id.ali, "field 'ali'");
        target.ali = finder.castView(view, R.id.ali, "field 'ali'");
        view = finder.findRequiredView(source, R.id.all_money, "field 'allMoney'");
        target.allMoney = finder.castView(view, R.id.all_money, "field 'allMoney'");
        view = finder.findRequiredView(source, R.id.yunfei, "field 'yunfei'");
        target.yunfei = finder.castView(view, R.id.yunfei, "field 'yunfei'");
        view = finder.findRequiredView(source, R.id.all_price1, "field 'allPrice1'");
        target.allPrice1 = finder.castView(view, R.id.all_price1, "field 'allPrice1'");
        // pay is bound without a listener here; PayActivity.setPay attaches its click handler
        // separately.
        view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
        target.pay = finder.castView(view, R.id.pay, "field 'pay'");
        view = finder.findRequiredView(source, R.id.method1, "field 'method1'");
        target.method1 = finder.castView(view, R.id.method1, "field 'method1'");
        view = finder.findRequiredView(source, R.id.zhekou, "field 'zhekou'");
        target.zhekou = finder.castView(view, R.id.zhekou, "field 'zhekou'");
        view = finder.findRequiredView(source, R.id.jingxiao, "field 'jingxiao'");
        target.jingxiao = finder.castView(view, R.id.jingxiao, "field 'jingxiao'");
    }

    /**
     * unbind undoes bind field by field, setting each one to null; the click listeners set in bind
     * are not touched here.
     */
    @Override
    public void unbind(T target) {
        target.leftIcon = null;
        target.leftText = null;
        target.left = null;
        target.title = null;
        target.right = null;
        target.icon = null;
        target.titleBar = null;
        target.addAddress = null;
        target.addLayout = null;
        target.name = null;
        target.phone = null;
        target.address = null;
        target.item = null;
        target.image = null;
        target.content = null;
        target.num = null;
        target.format = null;
        target.price = null;
        target.allPrice = null;
        target.method = null;
        target.wechatCheck = null;
        target.wechat = null;
        target.aliCheck = null;
        target.ali = null;
        target.allMoney = null;
        target.yunfei = null;
        target.allPrice1 = null;
        target.pay = null;
        target.method1 = null;
        target.zhekou = null;
        target.jingxiao = null;
    }
}
