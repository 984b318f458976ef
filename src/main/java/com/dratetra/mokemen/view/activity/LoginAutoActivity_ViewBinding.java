/*
 * Binds LoginAutoActivity's tvLogin, clHeader and clLogin fields from the given root view. It
 * routes clicks on tv_login and tv_to_phone_code_login to target.onClick. Both clickable views are
 * kept so unbind can detach their listeners and null the target's fields.
 */
package com.dratetra.mokemen.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetra.mokemen.R;

public class LoginAutoActivity_ViewBinding implements Unbinder {
  private LoginAutoActivity target;

  /**
   * Held only so unbind can clear its click listener.
   */
  private View tvLoginView;

  private View toPhoneCodeLoginView;

  @UiThread
  public LoginAutoActivity_ViewBinding(LoginAutoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAutoActivity_ViewBinding(final LoginAutoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the view is absent, and castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    target.clLogin = Utils.findRequiredViewAsType(source, R.id.cl_login, "field 'clLogin'", ConstraintLayout.class);
    // This view gets a click listener but is not stored in any target field.
    view = Utils.findRequiredView(source, R.id.tv_to_phone_code_login, "method 'onClick'");
    toPhoneCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginAutoActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.clHeader = null;
    target.clLogin = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    toPhoneCodeLoginView.setOnClickListener(null);
    toPhoneCodeLoginView = null;
  }
}
