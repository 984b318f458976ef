/*
 * Binds the three views of a member row holder by looking each one up in the row view, and clears
 * them again on unbind. The constructor fills the holder's fields, failing if a view is absent.
 * Unbind may run only once per instance, because it nulls the stored target and a second call
 * throws.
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

public class MemberLoadMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private MemberLoadMoreAdapter.ViewHolder target;

  @UiThread
  public MemberLoadMoreAdapter$ViewHolder_ViewBinding(MemberLoadMoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'ivHeaderIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, com.djy.videolib.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberLoadMoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderIcon = null;
    target.tvName = null;
    target.tvType = null;
  }
}
