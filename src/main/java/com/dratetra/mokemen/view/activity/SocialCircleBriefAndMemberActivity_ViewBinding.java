/*
 * Binds tvConcern and clHeader under the given root and sends taps on the back view through a
 * debounced listener to SocialCircleBriefAndMemberActivity.click. unbind releases these bindings
 * once and throws if it is called again.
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

public class SocialCircleBriefAndMemberActivity_ViewBinding implements Unbinder {
  private SocialCircleBriefAndMemberActivity target;

  /**
   * The back view is kept only so unbind can remove its listener, because the activity has no
   * field for it.
   */
  private View backView;

  @UiThread
  public SocialCircleBriefAndMemberActivity_ViewBinding(SocialCircleBriefAndMemberActivity target) {
    // Looks up views under the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialCircleBriefAndMemberActivity_ViewBinding(final SocialCircleBriefAndMemberActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvConcern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    // Throws if iv_back is absent from the layout, and the message names the click method that
    // needed it.
    view = Utils.findRequiredView(source,  R.id.iv_back,"method 'click'");
    backView = view;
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
    SocialCircleBriefAndMemberActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity holds no view references after unbind.
    target.tvConcern = null;
    target.clHeader = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
