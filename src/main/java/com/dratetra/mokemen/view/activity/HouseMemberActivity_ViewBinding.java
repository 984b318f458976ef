/*
 * Binds HouseMemberActivity's tvConcern and clHeader with ButterKnife and sends taps on the back
 * icon to the activity's click(View). unbind nulls both fields, detaches the listener and throws
 * if called twice.
 */
package com.dratetra.mokemen.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetra.mokemen.R;

public class HouseMemberActivity_ViewBinding implements Unbinder {
  private HouseMemberActivity target;

  /**
   * The back icon is bound for clicks only, so this field is the only reference unbind has for
   * detaching its listener.
   */
  private View clickableView;

  @UiThread
  public HouseMemberActivity_ViewBinding(HouseMemberActivity target) {
    // Uses the window's decor view as the source, so it must run after the content view is set, or
    // the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseMemberActivity_ViewBinding(final HouseMemberActivity target, View source) {
    this.target = target;

    View view;
    target.tvConcern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    clickableView = view;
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
    HouseMemberActivity target = this.target;
    // The first unbind sets target to null, so a repeat call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConcern = null;
    target.clHeader = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
