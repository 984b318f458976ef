/*
 * Does for CreateDynamicActivity what the matching binding does for the newer screen. It finds the
 * same required views in the given root, casts them into the activity's fields, and sends taps on
 * close, publish and the video thumbnail to its click method. unbind must be called at most once;
 * it nulls the fields, removes the three listeners, and throws if the bindings were already
 * cleared.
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

public class CreateDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are gone.
   */
  private CreateDynamicActivity target;

  /**
   * Stored so the listener attached to this view can be detached later.
   */
  private View ivCloseView;

  private View tvPublishView;

  private View ivVideoView;

  @UiThread
  public CreateDynamicActivity_ViewBinding(CreateDynamicActivity target) {
    // Searches the activity's decor view, so binding needs the layout already in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateDynamicActivity_ViewBinding(final CreateDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the ID.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing wrapper ignores fast repeat taps before forwarding to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // Plain field bindings need no stored view, since they get no listener.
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
    CreateDynamicActivity target = this.target;
    // Calling unbind again throws IllegalStateException.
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

    // Detaches listeners through the kept views, since the activity's fields are already null.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
  }
}
