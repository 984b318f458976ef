/*
 * Binds LaunchAct.clContent to its required view from the given root and clears the field again on
 * unbind.
 */
package com.dratetra.mokemen.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LaunchAct_ViewBinding implements Unbinder {
  private LaunchAct target;

  @UiThread
  public LaunchAct_ViewBinding(LaunchAct target) {
    // Without an explicit root, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchAct_ViewBinding(LaunchAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the view is absent or not a
    // ConstraintLayout.
    target.clContent = Utils.findRequiredViewAsType(source, 2131296610, "field \'clContent\'", ConstraintLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LaunchAct target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContent = null;
  }
}
