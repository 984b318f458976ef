/*
 * Binds the views of SocialCircleFragment's layout into its fields and wires four of them to its
 * click method; unbind undoes all of it. The constructor looks up each id in source and fails at
 * once if one is absent or of the wrong type. unbind clears the fragment's fields, detaches the
 * listeners and may run only once.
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

public class SocialCircleFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that is how a second unbind is detected.
   */
  private SocialCircleFragment target;

  /**
   * The clickable views are kept here as well as on the target, so unbind can still remove their
   * listeners after clearing the target's fields.
   */
  private View ivSearchView;
  private View ivCreateView;
  private View tvConcernView;
  private View tvFoundView;

  @UiThread
  public SocialCircleFragment_ViewBinding(final SocialCircleFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method; it is used in the error raised if the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'click'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // Debounced listener: rapid repeat taps are filtered before they reach click. The tapped view
    // is passed on so click can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create, "field 'ivCreate' and method 'click'");
    target.ivCreate = Utils.castView(view, R.id.iv_create, "field 'ivCreate'", ImageView.class);
    ivCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'click'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    tvConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_found, "field 'tvFound' and method 'click'");
    target.tvFound = Utils.castView(view, R.id.tv_found, "field 'tvFound'", TextView.class);
    tvFoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These three views are not clickable, so they are only looked up and cast.
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    target.cvpF = Utils.findRequiredViewAsType(source, R.id.cvp_f, "field 'cvpF'", CustomViewPager.class);
    target.clAll = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialCircleFragment target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.ivCreate = null;
    target.tvConcern = null;
    target.tvFound = null;
    target.clHeader = null;
    target.cvpF = null;
    target.clAll = null;

    // Removing the listeners drops their hold on the fragment, which each anonymous listener keeps
    // through target.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivCreateView.setOnClickListener(null);
    ivCreateView = null;
    tvConcernView.setOnClickListener(null);
    tvConcernView = null;
    tvFoundView.setOnClickListener(null);
    tvFoundView = null;
  }
}
