/*
 * Connects QRCodeActivity's annotated view fields to the views of its layout and sends clicks to
 * its handler. bind looks up each view id in the source, casts the view to the field's type and
 * stores it on the target. The left, right and code views also get a click listener that forwards
 * to onViewClicked. unbind clears the same eight fields, so it is meant to run after bind.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.TalmeDex.LeLing.R;

public class QRCodeActivity$$ViewBinder<T extends QRCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent, so
        // the layout must contain every id bound here. The description string only feeds that
        // message.
        view = finder.findRequiredView(source, R.id.left_icon, "field 'left_icon'");
        target.left_icon = finder.castView(view, R.id.left_icon, "field 'left_icon'");
        view = finder.findRequiredView(source, R.id.left_text, "field 'left_text'");
        target.left_text = finder.castView(view, R.id.left_text, "field 'left_text'");
        view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        // DebouncingOnClickListener drops extra clicks that arrive before the previous one is
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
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

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // the views.
        target.left_icon = null;
        target.left_text = null;
        target.left = null;
        target.title = null;
        target.right = null;
        target.titleBar = null;
        target.code = null;
        target.bg = null;
    }
}
