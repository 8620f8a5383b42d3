/*
 * Connects GroupInfoLevelDetailsActivity's eight view fields to its layout and routes clicks on
 * the left view to the activity's no-argument onViewClicked. bind finds each view by id with the
 * ButterKnife Finder, casts it and assigns it, throwing if a required id is missing. unbind nulls
 * the same eight fields.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalmeDex.LeLing.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class GroupInfoLevelDetailsActivity$$ViewBinder<T extends GroupInfoLevelDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field and only shows up in the exception message if
    // R.id.left_icon is absent.
    view = finder.findRequiredView(source, R.id.left_icon, "field 'left_icon'");
    target.left_icon = finder.castView(view, R.id.left_icon, "field 'left_icon'");
    view = finder.findRequiredView(source, R.id.left_text, "field 'left_text'");
    target.left_text = finder.castView(view, R.id.left_text, "field 'left_text'");
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // The listener is attached while `view` still refers to the left view; the debouncing base
    // class ignores rapid repeat taps on back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the only clickable view bound here is left, so the
        // handler needs no id check.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    // The layout id list is stored in the recyclerView field; initView later looks up the same id
    // again with findViewById.
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clears all bound references; the listener on left stays attached to the view itself.
    target.left_icon = null;
    target.left_text = null;
    target.left = null;
    target.title = null;
    target.right = null;
    target.titleBar = null;
    target.empty = null;
    target.recyclerView = null;
  }
}
