/*
 * Connects the fragment's annotated fields to views found in the inflated layout and routes clicks
 * on the circle image, public and private views to the fragment's click method. The constructor
 * looks up each view by id and casts it to the field's type. The three clickable views are also
 * kept in fields so unbind can remove their listeners. unbind clears the fragment's view fields
 * and those listeners, and may be called only once.
 */
package com.dratetra.mokemen.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetra.mokemen.R;

public class CreateSocialCircleFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CreateSocialCircleFragment target;

  private View circleImageView;

  private View publicView;

  private View privateView;

  @UiThread
  public CreateSocialCircleFragment_ViewBinding(CreateSocialCircleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_circle_image, "field 'ivCircleImage' and method 'click'");
    target.ivCircleImage = Utils.castView(view, R.id.iv_circle_image, "field 'ivCircleImage'", ImageView.class);
    circleImageView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one already handled, so
    // a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a click binding are looked up and cast in a single call.
    target.clSelect = Utils.findRequiredViewAsType(source, R.id.cl_select, "field 'clSelect'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_public, "field 'ivPublic' and method 'click'");
    target.ivPublic = Utils.castView(view, R.id.iv_public, "field 'ivPublic'", ImageView.class);
    publicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvImageTitlePublic = Utils.findRequiredViewAsType(source, R.id.tv_image_title_public, "field 'tvImageTitlePublic'", TextView.class);
    target.tvImageHintPublic = Utils.findRequiredViewAsType(source, R.id.tv_image_hint_public, "field 'tvImageHintPublic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_private, "field 'ivPrivate' and method 'click'");
    target.ivPrivate = Utils.castView(view, R.id.iv_private, "field 'ivPrivate'", ImageView.class);
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvImageTitlePrivate = Utils.findRequiredViewAsType(source, R.id.tv_image_title_private, "field 'tvImageTitlePrivate'", TextView.class);
    target.tvImageHintPrivate = Utils.findRequiredViewAsType(source, R.id.tv_image_hint_private, "field 'tvImageHintPrivate'", TextView.class);
    target.etCircleName = Utils.findRequiredViewAsType(source, R.id.et_circle_name, "field 'etCircleName'", EditText.class);
    target.clAll = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSocialCircleFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCircleImage = null;
    target.clSelect = null;
    target.tvTitle = null;
    target.ivPublic = null;
    target.tvImageTitlePublic = null;
    target.tvImageHintPublic = null;
    target.ivPrivate = null;
    target.tvImageTitlePrivate = null;
    target.tvImageHintPrivate = null;
    target.etCircleName = null;
    target.clAll = null;

    // Removing the listeners stops the retained views from calling back into the fragment after
    // unbinding.
    circleImageView.setOnClickListener(null);
    circleImageView = null;
    publicView.setOnClickListener(null);
    publicView = null;
    privateView.setOnClickListener(null);
    privateView = null;
  }
}
