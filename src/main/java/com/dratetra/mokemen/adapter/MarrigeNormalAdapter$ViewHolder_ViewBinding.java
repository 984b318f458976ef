/*
 * Wires a MarrigeNormalAdapter.ViewHolder to nine views of its item layout and releases them
 * again. The constructor resolves each id against the source view and assigns the result to the
 * holder field of the same name. unbind may run only once, and afterwards every one of those
 * fields is null.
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

public class MarrigeNormalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarrigeNormalAdapter.ViewHolder target;

  @UiThread
  public MarrigeNormalAdapter$ViewHolder_ViewBinding(MarrigeNormalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMarriageName = Utils.findRequiredViewAsType(source, R.id.tv_marriage_name, "field 'tvMarriageName'", TextView.class);
    target.tvMarriageContent = Utils.findRequiredViewAsType(source, R.id.tv_marriage_content, "field 'tvMarriageContent'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // mgvImage is resolved as a MoreGridView, so the view with that id in the source must be of
    // that type or the lookup throws.
    target.mgvImage = Utils.findRequiredViewAsType(source, R.id.mgvImage, "field 'mgvImage'", MoreGridView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", ConstraintLayout.class);
    target.ivMarriageHeader = Utils.findRequiredViewAsType(source, R.id.iv_marriage_header, "field 'ivMarriageHeader'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // ivMoreDo is the one view this holder binds beyond MarrigeAdapter's holder; both adapters
    // inflate item_marriage, so that layout must contain it.
    target.ivMoreDo = Utils.findRequiredViewAsType(source, R.id.ivMoreDo, "field 'ivMoreDo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarrigeNormalAdapter.ViewHolder target = this.target;
    // The stored target serves as the once-only flag: it is cleared before the view fields, and a
    // repeated call throws.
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
    target.ivMoreDo = null;
  }
}
