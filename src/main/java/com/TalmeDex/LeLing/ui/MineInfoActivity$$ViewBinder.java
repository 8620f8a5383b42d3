/*
 * Binds MineInfoActivity's fourteen view fields to the views of its layout and sets them all to
 * null on unbind. bind looks up each id with findRequiredView, which fails naming the quoted field
 * when a view is missing, then casts the view to the field's type. The left, right and phonel
 * views also get a debouncing click listener that forwards to onViewClicked, so rapid repeat taps
 * are dropped. unbind has to clear every field bind assigned.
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
import com.project.lib.view.MyTextView;

public class MineInfoActivity$$ViewBinder<T extends MineInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
        target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
        view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
        target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'");
        // The description names both the field and the method because this view carries a binding
        // and a click handler.
        view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, then
        // calls doClick, which passes the view on to onViewClicked.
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
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = finder.castView(view, R.id.sex, "field 'sex'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.phonel, "field 'phonel' and method 'onViewClicked'");
        target.phonel = finder.castView(view, R.id.phonel, "field 'phonel'");
        // This listener holds only until MineInfoActivity loads the profile, which replaces it
        // with one that opens PhoneActivity or removes it altogether.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
        view = finder.findRequiredView(source, R.id.id, "field 'id'");
        target.id = finder.castView(view, R.id.id, "field 'id'");

    }

    @Override
    public void unbind(T target) {
        // Each of the fourteen fields is set to null, in the same order bind assigned them.
        target.leftIcon = null;
        target.leftText = null;
        target.left = null;
        target.title = null;
        target.right = null;
        target.icon = null;
        target.titleBar = null;
        target.name = null;
        target.sex = null;
        target.phone = null;
        target.phonel = null;
        target.time = null;
        target.nickname = null;
        target.id = null;
    }
}
