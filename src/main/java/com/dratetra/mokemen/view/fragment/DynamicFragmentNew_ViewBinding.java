/*
 * Connects DynamicFragmentNew's view fields to the views found under a source view and sends taps
 * on the two tab labels to its click method. The constructor fills every field and keeps the two
 * clickable views so unbind can detach their listeners. unbind then nulls every field, and it can
 * run only once.
 */
package com.dratetra.mokemen.view.fragment;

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

public class DynamicFragmentNew_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private DynamicFragmentNew target;

  private View tvConcernDView;

  private View tvMarriageView;

  @UiThread
  public DynamicFragmentNew_ViewBinding(final DynamicFragmentNew target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field and method.
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_concern_d, "field 'tvConcernD' and method 'click'");
    target.tvConcernD = Utils.castView(view, R.id.tv_concern_d, "field 'tvConcernD'", TextView.class);
    tvConcernDView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", CustomViewPager.class);
    target.ivAddDynamic = Utils.findRequiredViewAsType(source, R.id.iv_add_dynamic, "field 'ivAddDynamic'", ImageView.class);
    target.ivMyDynamic = Utils.findRequiredViewAsType(source, R.id.iv_my_dynamic, "field 'ivMyDynamic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_marriage, "field 'tvMarriage' and method 'click'");
    target.tvMarriage = Utils.castView(view, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
    tvMarriageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragmentNew target = this.target;
    // A second unbind call fails here instead of touching views that are already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConcernD = null;
    target.clHeader = null;
    target.flContent = null;
    target.ivAddDynamic = null;
    target.ivMyDynamic = null;
    target.tvMarriage = null;
    target.ivRecommend = null;

    tvConcernDView.setOnClickListener(null);
    tvConcernDView = null;
    tvMarriageView.setOnClickListener(null);
    tvMarriageView = null;
  }
}
