/*
 * Binds the money screen's views to the fields of a MoneyActivity and attaches its click handlers.
 * bind looks up each id in source, casts the view to the field's type and stores it on target. The
 * clickable views also get a debounced listener that passes the tapped view to
 * target.onViewClicked, which tells them apart by id. unbind clears the same seventeen fields so
 * the activity drops its view references.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalmeDex.LeLing.R;

public class MoneyActivity$$ViewBinder<T extends com.TalmeDex.LeLing.ui.MoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error quoting the given description when the id is absent from
   * source, and castView fails the same way when the view is not of the field's type, so a layout
   * mismatch shows up at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
    target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
    view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
    target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'");
    // The description names both the field and the handler because this one view feeds both; the
    // same view reference is then reused to attach the listener.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // DebouncingOnClickListener ignores a click that follows a handled one too closely, so a quick
    // double tap on the back row runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The raw view is passed on so the single handler can switch on its getId.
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
    view = finder.findRequiredView(source, R.id.integral, "field 'integral'");
    target.integral = finder.castView(view, R.id.integral, "field 'integral'");
    // allintegral is a layout row that is both stored in a field and made clickable; its clicks
    // reach the same handler as every other clickable view here.
    view = finder.findRequiredView(source, R.id.allintegral, "field 'allintegral' and method 'onViewClicked'");
    target.allintegral = finder.castView(view, R.id.allintegral, "field 'allintegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.dap, "field 'dap' and method 'onViewClicked'");
    target.dap = finder.castView(view, R.id.dap, "field 'dap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notes, "field 'notes' and method 'onViewClicked'");
    target.notes = finder.castView(view, R.id.notes, "field 'notes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aliname, "field 'aliname'");
    target.aliname = finder.castView(view, R.id.aliname, "field 'aliname'");
    // apply is the only clickable TextView; the handler checks the loaded account list before
    // opening the withdrawal screen.
    view = finder.findRequiredView(source, R.id.apply, "field 'apply' and method 'onViewClicked'");
    target.apply = finder.castView(view, R.id.apply, "field 'apply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ali, "field 'ali' and method 'onViewClicked'");
    target.ali = finder.castView(view, R.id.ali, "field 'ali'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cardname, "field 'cardname'");
    target.cardname = finder.castView(view, R.id.cardname, "field 'cardname'");
    // cardl is looked up even though MoneyActivity only makes it visible for level 1, so the row
    // must exist in the layout for every user or bind fails.
    view = finder.findRequiredView(source, R.id.cardl, "field 'cardl' and method 'onViewClicked'");
    target.cardl = finder.castView(view, R.id.cardl, "field 'cardl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields set in bind lets the views be released while the activity object lives on;
   * the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.leftIcon = null;
    target.leftText = null;
    target.left = null;
    target.title = null;
    target.right = null;
    target.icon = null;
    target.titleBar = null;
    target.integral = null;
    target.allintegral = null;
    target.num = null;
    target.dap = null;
    target.notes = null;
    target.aliname = null;
    target.apply = null;
    target.ali = null;
    target.cardname = null;
    target.cardl = null;
  }
}
