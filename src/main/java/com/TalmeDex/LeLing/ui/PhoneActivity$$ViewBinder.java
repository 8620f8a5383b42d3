/*
 * Looks up each view the phone-binding screen needs in the given source, casts it into the
 * matching field of the target activity, and attaches click handling to three of them; unbind
 * later clears those same fields. Every lookup is required, so a layout missing any of these ids
 * makes bind fail at once rather than leave a field null. The left, getcode and sub views all
 * forward clicks to the one onViewClicked method, which tells them apart by view id.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalmeDex.LeLing.R;

public class PhoneActivity$$ViewBinder<T extends PhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
    target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
    view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
    target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'");
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // A debouncing listener drops clicks that follow too closely on one already being handled, so
    // a quick double tap reaches onViewClicked once; the same holds for getcode and sub below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onViewClicked'");
    target.getcode = finder.castView(view, R.id.getcode, "field 'getcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sub, "field 'sub' and method 'onViewClicked'");
    target.sub = finder.castView(view, R.id.sub, "field 'sub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.leftIcon = null;
    target.leftText = null;
    target.left = null;
    target.title = null;
    target.right = null;
    target.icon = null;
    target.titleBar = null;
    target.phone = null;
    target.code = null;
    target.getcode = null;
    target.sub = null;
  }
}
