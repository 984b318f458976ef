/*
 * Binds FollowUserDetailActivity's eleven view fields with ButterKnife from a source view. It
 * routes taps on the follow button and the two tab labels to the activity's click(View). The
 * one-argument constructor takes the window's decor view, so the content view must be set before
 * it runs. unbind nulls every field it set, detaches the three listeners and refuses a second
 * call.
 */
package com.dratetra.mokemen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetra.mokemen.R;
import com.dratetra.mokemen.widget.CustomViewPager;

public class FollowUserDetailActivity_ViewBinding implements Unbinder {
  private FollowUserDetailActivity target;

  /**
   * Clickable views are kept apart from the target's fields so unbind can still reach them after
   * those fields are nulled.
   */
  private View tvToConcernView;

  private View tvDynamicView;

  private View tvConcernCircleView;

  @UiThread
  public FollowUserDetailActivity_ViewBinding(FollowUserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUserDetailActivity_ViewBinding(final FollowUserDetailActivity target,
                                              View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException when the id is missing or the view
    // is not of the given class, so a mismatched layout fails at binding time.
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_concern, "field 'tvToConcern' and method 'click'");
    target.tvToConcern = Utils.castView(view, R.id.tv_to_concern, "field 'tvToConcern'", TextView.class);
    tvToConcernView = view;
    // The debouncing listener drops a repeat tap that arrives before it resets, so a quick double
    // tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.clSelect = Utils.findRequiredViewAsType(source, R.id.cl_select, "field 'clSelect'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic' and method 'click'");
    target.tvDynamic = Utils.castView(view, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    tvDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_concern_circle, "field 'tvConcernCircle' and method 'click'");
    target.tvConcernCircle = Utils.castView(view, R.id.tv_concern_circle, "field 'tvConcernCircle'", TextView.class);
    tvConcernCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    // The found view must be a CustomViewPager; a plain ViewPager with this id fails the cast and
    // throws.
    target.cvpDynamic = Utils.findRequiredViewAsType(source, R.id.cvp_dynamic, "field 'cvpDynamic'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUserDetailActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHeader = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvSign = null;
    target.tvGroupName = null;
    target.tvToConcern = null;
    target.clSelect = null;
    target.tvDynamic = null;
    target.tvConcernCircle = null;
    target.clHeader = null;
    target.cvpDynamic = null;

    // Removing the listeners breaks the link from these views to the anonymous listeners, which
    // hold the activity.
    tvToConcernView.setOnClickListener(null);
    tvToConcernView = null;
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
    tvConcernCircleView.setOnClickListener(null);
    tvConcernCircleView = null;
  }
}
