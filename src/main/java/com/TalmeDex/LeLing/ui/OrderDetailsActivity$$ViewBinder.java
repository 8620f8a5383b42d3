/*
 * Wires the views of OrderDetailsActivity's layout into its fields and clears them again. bind
 * looks up each view by resource id in the given source, casts it to the field's declared type and
 * assigns it. For the left, cancel_order and pay views it also installs a debouncing click
 * listener that forwards to the target's onViewClicked. unbind sets the same 35 fields back to
 * null. bind must run before the activity reads any of these fields.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalmeDex.LeLing.R;

/**
 * Assigns the target's fields directly, which works because they are package-private and this
 * binder lives in the same package; T may be OrderDetailsActivity or any subclass of it.
 */
public class OrderDetailsActivity$$ViewBinder<T extends com.TalmeDex.LeLing.ui.OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from source, and the quoted description
   * names the field, or the field and method, so the error says which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup: castView's result goes into the field, while
    // view keeps the uncast reference so a listener can be attached to it.
    View view;
    view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
    target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
    view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
    target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'");
    // The description names both the field and onViewClicked because the same view also gets the
    // click listener below, so one missing id breaks both bindings.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick, which passes
    // the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.orderstatu, "field 'orderstatu'");
    target.orderstatu = finder.castView(view, R.id.orderstatu, "field 'orderstatu'");
    view = finder.findRequiredView(source, R.id.price1, "field 'price1'");
    target.price1 = finder.castView(view, R.id.price1, "field 'price1'");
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
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.wechat_check, "field 'wechatCheck'");
    target.wechatCheck = finder.castView(view, R.id.wechat_check, "field 'wechatCheck'");
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view = finder.findRequiredView(source, R.id.ali_check, "field 'aliCheck'");
    target.aliCheck = finder.castView(view, R.id.ali_check, "field 'aliCheck'");
    view = finder.findRequiredView(source, R.id.ali, "field 'ali'");
    target.ali = finder.castView(view, R.id.ali, "field 'ali'");
    view = finder.findRequiredView(source, R.id.paylayout, "field 'paylayout'");
    target.paylayout = finder.castView(view, R.id.paylayout, "field 'paylayout'");
    view = finder.findRequiredView(source, R.id.paymethod, "field 'paymethod'");
    target.paymethod = finder.castView(view, R.id.paymethod, "field 'paymethod'");
    view = finder.findRequiredView(source, R.id.wuliuname, "field 'wuliuname'");
    target.wuliuname = finder.castView(view, R.id.wuliuname, "field 'wuliuname'");
    view = finder.findRequiredView(source, R.id.infolayout, "field 'infolayout'");
    target.infolayout = finder.castView(view, R.id.infolayout, "field 'infolayout'");
    view = finder.findRequiredView(source, R.id.price2, "field 'price2'");
    target.price2 = finder.castView(view, R.id.price2, "field 'price2'");
    view = finder.findRequiredView(source, R.id.all_price, "field 'allPrice'");
    target.allPrice = finder.castView(view, R.id.all_price, "field 'allPrice'");
    // Same pattern as left: the field plus a debounced forwarder to onViewClicked.
    view = finder.findRequiredView(source, R.id.cancel_order, "field 'cancelOrder' and method 'onViewClicked'");
    target.cancelOrder = finder.castView(view, R.id.cancel_order, "field 'cancelOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_info, "field 'changeInfo'");
    target.changeInfo = finder.castView(view, R.id.change_info, "field 'changeInfo'");
    // Third and last view that gets both a field and the onViewClicked forwarder.
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yunfei, "field 'yunfei'");
    target.yunfei = finder.castView(view, R.id.yunfei, "field 'yunfei'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
  }

  /**
   * Drops the references bind stored, so every field is null afterwards and the target must not
   * touch them after this call; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.leftIcon = null;
    target.leftText = null;
    target.left = null;
    target.title = null;
    target.right = null;
    target.icon = null;
    target.titleBar = null;
    target.orderstatu = null;
    target.price1 = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.item = null;
    target.image = null;
    target.content = null;
    target.num = null;
    target.format = null;
    target.price = null;
    target.code = null;
    target.time = null;
    target.wechatCheck = null;
    target.wechat = null;
    target.aliCheck = null;
    target.ali = null;
    target.paylayout = null;
    target.paymethod = null;
    target.wuliuname = null;
    target.infolayout = null;
    target.price2 = null;
    target.allPrice = null;
    target.cancelOrder = null;
    target.changeInfo = null;
    target.pay = null;
    target.yunfei = null;
    target.bottom = null;
  }
}
