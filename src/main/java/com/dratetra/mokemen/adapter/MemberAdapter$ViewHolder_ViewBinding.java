/*
 * Assigns the avatar, name and role views of a MemberAdapter.ViewHolder from its item view, and
 * clears them in a one-time unbind that throws if called again.
 */
package com.dratetra.mokemen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetra.mokemen.R;

public class MemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberAdapter.ViewHolder target;

  @UiThread
  public MemberAdapter$ViewHolder_ViewBinding(MemberAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'ivHeaderIcon'", ImageView.class);
    // The name view's id comes from the com.djy.videolib R class rather than this package's R, so
    // the source view must use that id.
    target.tvName = Utils.findRequiredViewAsType(source, com.djy.videolib.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These lines run only after target has been cleared, so a later unbind call throws before it
    // reaches them.
    target.ivHeaderIcon = null;
    target.tvName = null;
    target.tvType = null;
  }
}
