/*
 * Binds the member list screen's title bar, its total count label and its list onto a
 * MyGroupActivity. Only the back view left gets a debounced listener, and that listener calls the
 * no-argument target.onViewClicked. unbind nulls the nine fields set in bind.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalmeDex.LeLing.R;

public class MyGroupActivity$$ViewBinder<T extends com.TalmeDex.LeLing.ui.MyGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
        // No view is passed because left is the only clickable view, so the handler needs no id
        // check.
        target.onViewClicked();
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
    view = finder.findRequiredView(source, R.id.allnum, "field 'allnum'");
    target.allnum = finder.castView(view, R.id.allnum, "field 'allnum'");
    // The layout id is list while the field is recyclerView; the description quotes the field
    // name, so a failed lookup points at the Java field.
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.leftIcon = null;
    target.leftText = null;
    target.left = null;
    target.title = null;
    target.right = null;
    target.icon = null;
    target.titleBar = null;
    target.allnum = null;
    target.recyclerView = null;
  }
}
