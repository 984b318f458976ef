/*
 * Wires the nine views of a featured-user card into a HighUserAdapter.ViewHolder, and clears them
 * on unbind. The constructor finds each id in the card view, checks its class and stores it on the
 * holder. unbind nulls the holder reference and each field, and throws if it is called a second
 * time.
 */
package com.dratetra.mokemen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetra.mokemen.R;

public class HighUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HighUserAdapter.ViewHolder target;

  @UiThread
  public HighUserAdapter$ViewHolder_ViewBinding(HighUserAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'ivHeaderIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    // The card's root ConstraintLayout is bound because the adapter blurs it and changes its
    // background.
    target.clUserItem = Utils.findRequiredViewAsType(source, R.id.cl_user_item, "field 'clUserItem'", ConstraintLayout.class);
    // fl_high is looked up as an ImageView because the adapter sets a blurred bitmap on it.
    target.flHigh = Utils.findRequiredViewAsType(source, R.id.fl_high, "field 'flHigh'", ImageView.class);
    target.ivItemVip = Utils.findRequiredViewAsType(source, R.id.iv_item_vip, "field 'ivItemVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HighUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderIcon = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvCity = null;
    target.tvPoint = null;
    target.clUserItem = null;
    target.flHigh = null;
    target.ivItemVip = null;
  }
}
