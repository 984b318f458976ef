/*
 * Binds the avatar, name and manager badge views into a MemberCirCleAdapter.ViewHolder and clears
 * them on a single unbind call.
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

public class MemberCirCleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberCirCleAdapter.ViewHolder target;

  @UiThread
  public MemberCirCleAdapter$ViewHolder_ViewBinding(MemberCirCleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All three lookups are required, so the source view must contain these ids with matching
    // types; tv_name is taken from the com.djy.videolib R class.
    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'ivHeaderIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.djy.videolib.R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'ivManager'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCirCleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderIcon = null;
    target.tvName = null;
    target.ivManager = null;
  }
}
