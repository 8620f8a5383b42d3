/*
 * Connects the views of a LoginActivity layout to its eight fields and sends clicks to its
 * onViewClicked. bind finds each required view by id in source, casts it into the target field,
 * and gives login, register, forget and web a debouncing listener that forwards the click. unbind
 * clears the same eight fields.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalmeDex.LeLing.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description instead of returning null, so a layout
    // that lacks any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.eaccunt, "field 'eaccunt'");
    target.eaccunt = finder.castView(view, R.id.eaccunt, "field 'eaccunt'");
    view = finder.findRequiredView(source, R.id.epassword, "field 'epassword'");
    target.epassword = finder.castView(view, R.id.epassword, "field 'epassword'");
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    // All four listeners call the same onViewClicked, which branches on the view id, and the
    // debouncing drops a repeat tap that comes before the earlier one has been let through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget, "field 'forget' and method 'onViewClicked'");
    target.forget = finder.castView(view, R.id.forget, "field 'forget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkbox gets no listener because the activity only reads its checked state when login is
    // tapped.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.web, "field 'web' and method 'onViewClicked'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the views can no longer be reached through the
    // activity.
    target.bg = null;
    target.eaccunt = null;
    target.epassword = null;
    target.login = null;
    target.register = null;
    target.forget = null;
    target.checkbox = null;
    target.web = null;
  }
}
