/*
 * Connects CreateDynamicActivityNew's annotated fields to the views in its layout. It also routes
 * taps on the close, publish and video views to the activity's click method. The constructor finds
 * each required view in the given root, casts it to the field's type and assigns it, and gives
 * three of those views a debouncing click listener. unbind undoes all of this once, clearing every
 * field and listener; a second call throws.
 */
package com.dratetra.mokemen.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetra.mokemen.R;

public class CreateDynamicActivityNew_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CreateDynamicActivityNew target;

  /**
   * Held only so unbind can remove the click listener set on this view.
   */
  private View ivCloseView;

  private View tvPublishView;

  private View ivVideoView;

  @UiThread
  public CreateDynamicActivityNew_ViewBinding(CreateDynamicActivityNew target) {
    // Without an explicit root, the activity's decor view is searched, so its content must already
    // contain these views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateDynamicActivityNew_ViewBinding(final CreateDynamicActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a quick double tap on close does not
    // call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // Views without a click binding are found and cast in one step.
    target.tvPublishTo = Utils.findRequiredViewAsType(source, R.id.tv_publish_to, "field 'tvPublishTo'", TextView.class);
    target.tvPublishTitle = Utils.findRequiredViewAsType(source, R.id.tv_publish_title, "field 'tvPublishTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'click'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.etPublishContent = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'etPublishContent'", EditText.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.dratetra.djylib.R.id.iv_video, "field 'ivVideo' and method 'click'");
    target.ivVideo = Utils.castView(view, com.dratetra.djylib.R.id.iv_video, "field 'ivVideo'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.groupVideo = Utils.findRequiredViewAsType(source, R.id.group_video, "field 'groupVideo'", Group.class);
    target.mNsv = Utils.findRequiredViewAsType(source, com.dratetra.djylib.R.id.nsv, "field 'mNsv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateDynamicActivityNew target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvPublishTo = null;
    target.tvPublishTitle = null;
    target.tvPublish = null;
    target.etPublishContent = null;
    target.tvTextCount = null;
    target.rvImage = null;
    target.ivVideo = null;
    target.groupVideo = null;
    target.mNsv = null;

    // Listeners are removed through the stored views, because the target's fields were already
    // nulled above.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
  }
}
