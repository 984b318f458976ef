/*
 * Binds TestFragment's siv field to the view with id siv, failing if that view is missing or is
 * not a SelectImageView. unbind clears the field and may run only once.
 */
package com.dratetra.mokemen.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetra.djylib.widget.SelectImageView;
import com.dratetra.mokemen.R;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  @UiThread
  public TestFragment_ViewBinding(TestFragment target, View source) {
    this.target = target;

    target.siv = Utils.findRequiredViewAsType(source, R.id.siv, "field 'siv'", SelectImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.siv = null;
  }
}
