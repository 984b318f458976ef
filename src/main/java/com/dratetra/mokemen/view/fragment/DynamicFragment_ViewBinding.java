/*
 * Binds the views of a DynamicFragment to its fields: a search icon, a create icon, two header
 * labels, the header layout and the pager. Four of these views get debouncing listeners that pass
 * the tapped view to target.click. The binding keeps those four views so unbind can remove their
 * listeners before dropping its references. unbind clears the target first, so it can succeed only
 * once.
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

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  private View ivSearchView;

  private View ivCreateView;

  private View tvConcernView;

  private View tvFoundView;

  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'click'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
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
    // The view with id tv_concern_d fills the field tvConcern. The error text passed along names
    // that field if the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_concern_d, "field 'tvConcern' and method 'click'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern_d, "field 'tvConcern'", TextView.class);
    tvConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_found_d, "field 'tvFound' and method 'click'");
    target.tvFound = Utils.castView(view, R.id.tv_found_d, "field 'tvFound'", TextView.class);
    tvFoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views with no click handling are looked up and cast in a single call.
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    target.cvpDynamic = Utils.findRequiredViewAsType(source, R.id.cvp_dynamic, "field 'cvpDynamic'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // Throws if unbind already ran, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.ivCreate = null;
    target.tvConcern = null;
    target.tvFound = null;
    target.clHeader = null;
    target.cvpDynamic = null;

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
