/*
 * Binds the image, error text and delete icon of a selected-image cell by looking each one up in
 * the cell view, failing if a view is absent, and clears all three again on unbind.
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

public class SelectImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectImageAdapter.ViewHolder target;

  @UiThread
  public SelectImageAdapter$ViewHolder_ViewBinding(SelectImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, com.djy.videolib.R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectImageAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each instance can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvError = null;
    target.ivDelete = null;
  }
}
