/*
 * Binds an ApplyActivity's fourteen views by id to its fields and wires two of them, left and sub,
 * to a debounced listener that forwards to target.onViewClicked. unbind clears every field again.
 * Each lookup is required, so the layout must hold all these ids. Each cast must also fit the
 * declared field type: account and name as MyTextView, money as MyEditView, and sub and num as
 * plain TextView.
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
import com.project.lib.view.MyEditView;
import com.project.lib.view.MyTextView;

public class ApplyActivity$$ViewBinder<T extends ApplyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The description strings are used only in ButterKnife's error when an id is missing or a cast
     * fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
        target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
        view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
        target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'");
        view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // Here right is bound as a field only and gets no click listener, which matches the
        // activity's @OnClick list of left and sub.
        view = finder.findRequiredView(source, R.id.right, "field 'right'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.account, "field 'account'");
        target.account = finder.castView(view, R.id.account, "field 'account'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        // feilv and shouxufei are display fields. The activity writes the loaded rate into feilv
        // and reads it back to compute the fee it writes into shouxufei.
        view = finder.findRequiredView(source, R.id.feilv, "field 'feilv'");
        target.feilv = finder.castView(view, R.id.feilv, "field 'feilv'");
        view = finder.findRequiredView(source, R.id.shouxufei, "field 'shouxufei'");
        target.shouxufei = finder.castView(view, R.id.shouxufei, "field 'shouxufei'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        // sub shares onViewClicked with left; the handler tells them apart by the view id that
        // doClick passes in.
        view = finder.findRequiredView(source, R.id.sub, "field 'sub' and method 'onViewClicked'");
        target.sub = finder.castView(view, R.id.sub, "field 'sub'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = finder.castView(view, R.id.num, "field 'num'");
    }

    /**
     * Nulls the same fourteen fields that bind assigned; the listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.leftIcon = null;
        target.leftText = null;
        target.left = null;
        target.title = null;
        target.right = null;
        target.icon = null;
        target.titleBar = null;
        target.account = null;
        target.name = null;
        target.feilv = null;
        target.shouxufei = null;
        target.money = null;
        target.sub = null;
        target.num = null;
    }
}
