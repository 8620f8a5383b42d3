/*
 * Binds the views of a ReturnGoodsActivity to its annotated fields and routes taps on three of
 * them to the activity's onViewClicked. bind looks up each id inside source through the
 * ButterKnife finder, casts the view to the field's declared type and assigns it straight to the
 * field. Because the fields are assigned directly, they must stay visible within the package.
 * unbind clears the same fields afterwards, so bind must run only once the layout holding every id
 * is in place.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalmeDex.LeLing.R;

public class ReturnGoodsActivity$$ViewBinder<T extends ReturnGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent from
    // source. castView fails the same way when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
    target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
    view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
    target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'");
    // One lookup serves both the field and the click listener, which is why the description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // ButterKnife's DebouncingOnClickListener suppresses repeated taps that arrive before the
    // previous click has been handled, so a double tap does not submit or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id. The three
        // listeners here are identical and differ only in the view they sit on.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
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
    view = finder.findRequiredView(source, R.id.usermoney, "field 'usermoney'");
    target.usermoney = finder.castView(view, R.id.usermoney, "field 'usermoney'");
    view = finder.findRequiredView(source, R.id.all_money, "field 'allMoney'");
    target.allMoney = finder.castView(view, R.id.all_money, "field 'allMoney'");
    view = finder.findRequiredView(source, R.id.reson, "field 'reson'");
    target.reson = finder.castView(view, R.id.reson, "field 'reson'");
    // resonl is the row that opens the reason dialog, while reson is the text inside it that shows
    // the chosen reason.
    view = finder.findRequiredView(source, R.id.resonl, "field 'resonl' and method 'onViewClicked'");
    target.resonl = finder.castView(view, R.id.resonl, "field 'resonl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remak, "field 'remak'");
    target.remak = finder.castView(view, R.id.remak, "field 'remak'");
    view = finder.findRequiredView(source, R.id.return_num, "field 'returnNum'");
    target.returnNum = finder.castView(view, R.id.return_num, "field 'returnNum'");
  }

  /**
   * Nulls exactly the 18 fields that bind assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.leftIcon = null;
    target.leftText = null;
    target.left = null;
    target.title = null;
    target.right = null;
    target.icon = null;
    target.titleBar = null;
    target.image = null;
    target.content = null;
    target.num = null;
    target.format = null;
    target.price = null;
    target.usermoney = null;
    target.allMoney = null;
    target.reson = null;
    target.resonl = null;
    target.remak = null;
    target.returnNum = null;
  }
}
