/*
 * Looks up each view of the address-editing screen in the source by id, casts it to the field's
 * declared type and stores it on the target activity. The left back area and the city icon also
 * get a click listener that forwards to target.onViewClicked, which switches on the view id. Each
 * lookup is a required one, and the description string names the field in any failure message.
 * unbind sets the same fourteen fields back to null so the activity no longer holds its views.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalmeDex.LeLing.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each setOnClickListener call must come
    // straight after the lookup it belongs to.
    View view;
    view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
    target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
    view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
    target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'");
    // The description names both the field and the click method, so a missing id is reported
    // against both bindings.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on the back area does not call finish twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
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
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.city_content, "field 'city_content'");
    target.city_content = finder.castView(view, R.id.city_content, "field 'city_content'");
    // The city icon shares the activity's single click handler, which opens the region picker only
    // once the region data has loaded.
    view = finder.findRequiredView(source, R.id.city, "field 'city' and method 'onViewClicked'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.defaultarea, "field 'defaultarea'");
    target.defaultarea = finder.castView(view, R.id.defaultarea, "field 'defaultarea'");
    // No listener is attached to save here; its click handler is set in the activity's
    // initListener.
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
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
    target.name = null;
    target.phone = null;
    target.city_content = null;
    target.city = null;
    target.area = null;
    target.defaultarea = null;
    target.save = null;
  }
}
