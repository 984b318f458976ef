/*
 * Binds SettingActivity's view fields and click handlers to views found under a given root, and
 * later releases them. The constructor looks up each required view by id and casts it to the
 * field's type. For six clickable views it keeps the untyped view and installs a debounced
 * listener that forwards every tap to target.click with the tapped view, so click must tell the
 * views apart by id. unbind undoes this exactly once: it drops the target, nulls the activity's
 * fields and detaches each listener.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SettingActivity target;

  /**
   * The untyped clickable views are kept only so unbind can remove their listeners later.
   */
  private View clNewUpdateView;

  private View tvLoginOutView;

  private View tvAccountAndSafeView;

  private View tvNoticeSettingView;

  private View tvPrivateSettingView;

  private View tvUsualView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvCheckUpdate = Utils.findRequiredViewAsType(source, R.id.tv_check_update, "field 'tvCheckUpdate'", TextView.class);
    target.ivCheckNew = Utils.findRequiredViewAsType(source, R.id.iv_check_new, "field 'ivCheckNew'", ImageView.class);
    // The lookup message names both the field and the method, so a missing view reports both uses.
    // castView then checks the type against the field.
    view = Utils.findRequiredView(source, R.id.cl_new_update, "field 'clNewUpdate' and method 'click'");
    target.clNewUpdate = Utils.castView(view, R.id.cl_new_update, "field 'clNewUpdate'", ConstraintLayout.class);
    clNewUpdateView = view;
    // All six listeners call the same click(View), and the id of p0 decides which action
    // SettingActivity runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'click'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.tvVersionCodeShow = Utils.findRequiredViewAsType(source, R.id.tv_version_code_show, "field 'tvVersionCodeShow'", TextView.class);
    target.tvAgreeSetting = Utils.findRequiredViewAsType(source, R.id.tv_agree_setting, "field 'tvAgreeSetting'", TextView.class);
    // These four views have a click handler but no field on the activity, so only the local
    // reference is kept here.
    view = Utils.findRequiredView(source,  R.id.tv_account_and_safe,"method 'click'");
    tvAccountAndSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source,  R.id.tv_notice_setting,"method 'click'");
    tvNoticeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source,  R.id.tv_private_setting,"method 'click'");
    tvPrivateSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source,  R.id.tv_usual,"method 'click'");
    tvUsualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The target is copied to a local and the field is nulled at once, so a repeated call fails
    // here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckUpdate = null;
    target.ivCheckNew = null;
    target.clNewUpdate = null;
    target.tvLoginOut = null;
    target.llAll = null;
    target.tvVersionCodeShow = null;
    target.tvAgreeSetting = null;

    // Removing each listener drops the view's reference, through the anonymous listener, back to
    // the activity.
    clNewUpdateView.setOnClickListener(null);
    clNewUpdateView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    tvAccountAndSafeView.setOnClickListener(null);
    tvAccountAndSafeView = null;
    tvNoticeSettingView.setOnClickListener(null);
    tvNoticeSettingView = null;
    tvPrivateSettingView.setOnClickListener(null);
    tvPrivateSettingView = null;
    tvUsualView.setOnClickListener(null);
    tvUsualView = null;
  }
}
