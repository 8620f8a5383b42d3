/*
 * Connects InviteActivity1's eight view fields to its layout and sends taps on left, right and
 * code to onViewClicked; unbind clears the fields again. findRequiredView throws if a listed id is
 * missing from the layout.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalmeDex.LeLing.R;

public class InviteActivity1$$ViewBinder<T extends InviteActivity1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // The one reused local means each listener attaches to the view found just before it.
      View view;
      view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
      target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
      view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
      target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'");
      view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
      target.left = finder.castView(view, R.id.left, "field 'left'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.title, "field 'title'");
      target.title = finder.castView(view, R.id.title, "field 'title'");
      // initTitle reads the bound fields, so binding has to run before it. The listener that
      // initTitle then sets on right replaces this debounced one, because a view keeps only one
      // click listener.
      view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
      target.right = finder.castView(view, R.id.right, "field 'right'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
      target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
      // Clicks on code reach onViewClicked, but that switch has no case for code, so a tap does
      // nothing.
      view = finder.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
      target.code = finder.castView(view, R.id.code, "field 'code'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
      target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    }

    /**
     * This clears all eight fields set in bind, so the activity holds no views after unbinding.
     */
    @Override
    public void unbind(T target) {
      target.leftIcon = null;
      target.leftText = null;
      target.left = null;
      target.title = null;
      target.right = null;
      target.titleBar = null;
      target.code = null;
      target.bg = null;
    }
}
