/*
 * Connects a CommissionActivity's view fields to the views in its layout and clears them again.
 * bind looks up each id in the given source through the finder, casts the view to the field's type
 * and stores it, then gives the left view a click listener that calls onViewClicked. unbind sets
 * the same ten fields back to null. bind needs the layout to be in place already, because every
 * lookup is required.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalmeDex.LeLing.R;

public class CommissionActivity$$ViewBinder<T extends CommissionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required: ButterKnife's finder throws if the id is missing, and the
        // quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
        target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
        view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
        target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'");
        view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        // The debouncing listener ignores repeated clicks that arrive together, so a quick double
        // tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = finder.castView(view, R.id.num, "field 'num'");
    }

    @Override
    public void unbind(T target) {
        // Nulling drops the activity's references to its views, so any use of these fields after
        // unbind finds null.
        target.leftIcon = null;
        target.leftText = null;
        target.left = null;
        target.title = null;
        target.right = null;
        target.icon = null;
        target.titleBar = null;
        target.recyclerView = null;
        target.price = null;
        target.num = null;
    }
}
