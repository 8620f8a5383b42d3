/*
 * Connects InviteActivity's ten view fields to views in its layout and sends taps on left and
 * invite to the activity's onViewClicked; unbind later clears those fields. Each lookup goes
 * through findRequiredView, which throws if the id is absent, and the quoted description names the
 * field in that error.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalmeDex.LeLing.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // One local is reused for every lookup, so each setOnClickListener attaches to the view
      // found just before it; moving a listener block would attach it to the wrong view.
      View view;
      view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
      target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
      view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
      target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'");
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      // The debouncing listener drops a repeat click that arrives before Butter Knife re-enables
      // clicks, so a quick double tap on left calls onViewClicked once.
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
      view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
      target.logo = finder.castView(view, R.id.logo, "field 'logo'");
      // invite shares the same onViewClicked handler as left; the activity tells them apart by
      // view id.
      view = finder.findRequiredView(source, R.id.invite, "field 'invite' and method 'onViewClicked'");
      target.invite = finder.castView(view, R.id.invite, "field 'invite'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.num, "field 'num'");
      target.num = finder.castView(view, R.id.num, "field 'num'");
    }

    /**
     * Every field set in bind is nulled here, so the activity stops holding views after unbinding;
     * the click listeners stay on the views themselves.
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
      target.logo = null;
      target.invite = null;
      target.num = null;
    }
}
