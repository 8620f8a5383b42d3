/*
 * Connects GroupInfoActivity's view fields to views in its layout and hooks up its click handling,
 * then releases those fields again. bind looks up each required view by id through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on the target. The left and look
 * views also get a DebouncingOnClickListener that forwards to target.onViewClicked. unbind clears
 * the same fifteen fields. bind needs the layout already in place, because findRequiredView throws
 * when an id is missing.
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

/**
 * The generic bound lets one binder serve GroupInfoActivity and any subclass; the target fields
 * are package-private so this class in the same package can assign them directly.
 */
public class GroupInfoActivity$$ViewBinder<T extends GroupInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView call overwrites it before it is
    // cast or given a listener.
    View view;
    // The quoted description only appears in the exception message when the id cannot be found in
    // the source.
    view = finder.findRequiredView(source, R.id.left_icon, "field 'leftIcon'");
    target.leftIcon = finder.castView(view, R.id.left_icon, "field 'leftIcon'");
    view = finder.findRequiredView(source, R.id.left_text, "field 'leftText'");
    target.leftText = finder.castView(view, R.id.left_text, "field 'leftText'");
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // The listener goes on `view` while it still holds the left view, so this must run before the
    // next lookup reassigns the variable; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id to tell left
        // from look.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.sj_name, "field 'sjName'");
    target.sjName = finder.castView(view, R.id.sj_name, "field 'sjName'");
    view = finder.findRequiredView(source, R.id.sj_phone, "field 'sjPhone'");
    target.sjPhone = finder.castView(view, R.id.sj_phone, "field 'sjPhone'");
    view = finder.findRequiredView(source, R.id.zongfanli, "field 'zongfanli'");
    target.zongfanli = finder.castView(view, R.id.zongfanli, "field 'zongfanli'");
    view = finder.findRequiredView(source, R.id.zhixiaofanli, "field 'zhixiaofanli'");
    target.zhixiaofanli = finder.castView(view, R.id.zhixiaofanli, "field 'zhixiaofanli'");
    view = finder.findRequiredView(source, R.id.jingxiaofanli, "field 'jingxiaofanli'");
    target.jingxiaofanli = finder.castView(view, R.id.jingxiaofanli, "field 'jingxiaofanli'");
    view = finder.findRequiredView(source, R.id.vipnum, "field 'vipnum'");
    target.vipnum = finder.castView(view, R.id.vipnum, "field 'vipnum'");
    view = finder.findRequiredView(source, R.id.zhishu_num, "field 'zhishuNum'");
    target.zhishuNum = finder.castView(view, R.id.zhishu_num, "field 'zhishuNum'");
    view = finder.findRequiredView(source, R.id.feizhishu_num, "field 'feizhishuNum'");
    target.feizhishuNum = finder.castView(view, R.id.feizhishu_num, "field 'feizhishuNum'");
    view = finder.findRequiredView(source, R.id.look, "field 'look' and method 'onViewClicked'");
    target.look = finder.castView(view, R.id.look, "field 'look'");
    // Same forwarding as for left; both clickable views share one handler and are told apart only
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.leftIcon = null;
    target.leftText = null;
    target.left = null;
    target.title = null;
    target.right = null;
    target.titleBar = null;
    target.sjName = null;
    target.sjPhone = null;
    target.zongfanli = null;
    target.zhixiaofanli = null;
    target.jingxiaofanli = null;
    target.vipnum = null;
    target.zhishuNum = null;
    target.feizhishuNum = null;
    target.look = null;
  }
}
