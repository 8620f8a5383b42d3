/*
 * Binds an AliActivity's views to its fields and click handler, and clears them again. bind looks
 * up each required view by id in the source, casts it to the field's type and stores it on the
 * target. The left and right views also get a debounced listener that forwards to
 * target.onViewClicked, so both share one handler that switches on the view id. unbind sets every
 * bound field back to null.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalmeDex.LeLing.R;
import com.project.lib.view.MyEditView;
import com.project.lib.view.MyTextView;

public class AliActivity$$ViewBinder<T extends AliActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description strings only name the field or method in the error ButterKnife raises when
     * an id is missing from the layout or a view has the wrong type; they play no part in the
     * binding itself.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
        target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
        view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
        target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'");
        view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        // DebouncingOnClickListener is ButterKnife's guard against rapid repeat clicks. doClick
        // passes the clicked view on so that onViewClicked can tell left from right.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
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
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.account, "field 'account'");
        target.account = finder.castView(view, R.id.account, "field 'account'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
    }

    /**
     * Nulls the same ten fields that bind assigned. The click listeners set in bind stay on the
     * views themselves.
     */
    @Override public void unbind(T target) {
        target.leftIcon = null;
        target.leftText = null;
        target.left = null;
        target.title = null;
        target.right = null;
        target.icon = null;
        target.titleBar = null;
        target.name = null;
        target.account = null;
        target.time = null;
    }
}
