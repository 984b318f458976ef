/*
 * Binds UserInfoAllFragment's pager and three tab texts and routes taps on the tabs to its click
 * method through debounced listeners; unbind undoes all of it. Every lookup is required, so a
 * layout missing any of these ids fails at bind time. unbind may run only once.
 */
package com.dratetra.mokemen.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetra.mokemen.R;
import com.dratetra.mokemen.widget.CustomViewPager;

public class UserInfoAllFragment_ViewBinding implements Unbinder {
  private UserInfoAllFragment target;

  /**
   * Held apart from the target's fields so unbind can still reach these views to detach their
   * listeners.
   */
  private View tvPart1View;
  private View tvPart2View;
  private View tvPart3View;

  @UiThread
  public UserInfoAllFragment_ViewBinding(final UserInfoAllFragment target, View source) {
    this.target = target;

    View view;
    // The pager is only looked up; it gets no listener.
    target.cvp = Utils.findRequiredViewAsType(source, R.id.cvp, "field 'cvp'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_part1, "field 'tvPart1' and method 'click'");
    target.tvPart1 = Utils.castView(view, R.id.tv_part1, "field 'tvPart1'", TextView.class);
    tvPart1View = view;
    // Each tap passes the view to click, which picks a page from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_part2, "field 'tvPart2' and method 'click'");
    target.tvPart2 = Utils.castView(view, R.id.tv_part2, "field 'tvPart2'", TextView.class);
    tvPart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_part3, "field 'tvPart3' and method 'click'");
    target.tvPart3 = Utils.castView(view, R.id.tv_part3, "field 'tvPart3'", TextView.class);
    tvPart3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoAllFragment target = this.target;
    // A second unbind throws instead of nulling views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvp = null;
    target.tvPart1 = null;
    target.tvPart2 = null;
    target.tvPart3 = null;

    // Clearing the listeners releases the anonymous classes, which hold the fragment.
    tvPart1View.setOnClickListener(null);
    tvPart1View = null;
    tvPart2View.setOnClickListener(null);
    tvPart2View = null;
    tvPart3View.setOnClickListener(null);
    tvPart3View = null;
  }
}
