/*
 * Connects MyFollowFriendActivity's annotated fields to views found by id, and routes clicks on
 * the back button and both tab labels to its click method. The constructor does every lookup at
 * once and fails as soon as a required view is missing. unbind reverses all of it, clearing the
 * fields and listeners, and may be called only once.
 */
package com.dratetra.mokemen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetra.mokemen.R;
import com.dratetra.mokemen.widget.CustomViewPager;

public class MyFollowFriendActivity_ViewBinding implements Unbinder {
  private MyFollowFriendActivity target;

  private View itemHeadImgBackView;

  private View tvMeView;

  private View tvWhoView;

  @UiThread
  public MyFollowFriendActivity_ViewBinding(MyFollowFriendActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowFriendActivity_ViewBinding(final MyFollowFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error. The view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.item_head_img_back, "field 'itemHeadImgBack' and method 'click'");
    target.itemHeadImgBack = Utils.castView(view, R.id.item_head_img_back, "field 'itemHeadImgBack'", ImageView.class);
    itemHeadImgBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me, "field 'tvMe' and method 'click'");
    target.tvMe = Utils.castView(view, R.id.tv_me, "field 'tvMe'", TextView.class);
    tvMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_who, "field 'tvWho' and method 'click'");
    target.tvWho = Utils.castView(view, R.id.tv_who, "field 'tvWho'", TextView.class);
    tvWhoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.cvp = Utils.findRequiredViewAsType(source, R.id.cvp, "field 'cvp'", CustomViewPager.class);
    target.clFollow = Utils.findRequiredViewAsType(source, R.id.cl_follow, "field 'clFollow'", ConstraintLayout.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowFriendActivity target = this.target;
    // A second call hits this check, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHeadImgBack = null;
    target.tvMe = null;
    target.tvWho = null;
    target.cvp = null;
    target.clFollow = null;
    target.ivLine = null;
    target.llFollow = null;

    // Removing the listeners drops the views' references back to the activity.
    itemHeadImgBackView.setOnClickListener(null);
    itemHeadImgBackView = null;
    tvMeView.setOnClickListener(null);
    tvMeView = null;
    tvWhoView.setOnClickListener(null);
    tvWhoView = null;
  }
}
