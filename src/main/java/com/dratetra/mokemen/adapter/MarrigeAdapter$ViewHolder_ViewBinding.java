/*
 * Connects a MarrigeAdapter.ViewHolder to the views of its item layout and later disconnects it.
 * The constructor looks up each view by id inside the given item view and stores it in the holder
 * field of the same name. unbind reverses this once, clearing the same fields so the holder no
 * longer references the views.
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

import com.gavin.ninegridlayout.MoreGridView;
import com.dratetra.mokemen.R;

public class MarrigeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarrigeAdapter.ViewHolder target;

  @UiThread
  public MarrigeAdapter$ViewHolder_ViewBinding(MarrigeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the source view
    // or the view is of another type, so the source view must contain all eight ids.
    target.tvMarriageName = Utils.findRequiredViewAsType(source, R.id.tv_marriage_name, "field 'tvMarriageName'", TextView.class);
    target.tvMarriageContent = Utils.findRequiredViewAsType(source, R.id.tv_marriage_content, "field 'tvMarriageContent'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mgvImage = Utils.findRequiredViewAsType(source, R.id.mgvImage, "field 'mgvImage'", MoreGridView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", ConstraintLayout.class);
    target.ivMarriageHeader = Utils.findRequiredViewAsType(source, R.id.iv_marriage_header, "field 'ivMarriageHeader'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarrigeAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, because the field is cleared just
    // below, before any view field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMarriageName = null;
    target.tvMarriageContent = null;
    target.tvCity = null;
    target.tvTime = null;
    target.mgvImage = null;
    target.clContent = null;
    target.ivMarriageHeader = null;
    target.ivHeader = null;
  }
}
