/*
 * Binds the personal-info activity's views with ButterKnife. It looks up each required view by id
 * in a source view, stores it in the activity's fields, and hooks four clickable views to the
 * activity's single click(View) method. The one-argument constructor uses the window's decor view
 * as the source, so the layout must already be set. unbind reverses the work: it nulls every field
 * it filled on the activity and detaches the listeners, and it may run only once.
 */
package com.dratetra.mokemen.view.activity;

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

public class FirstEditPersonalInfoActivity_ViewBinding implements Unbinder {
  private FirstEditPersonalInfoActivity target;

  /**
   * Kept only so unbind can remove the listener. The header image is also stored on the target,
   * but the views held in clMaleView and clFemaleView are referenced nowhere else.
   */
  private View ivUserFirstEditHeaderView;

  private View tvFirstEditLoginView;

  private View clMaleView;

  private View clFemaleView;

  @UiThread
  public FirstEditPersonalInfoActivity_ViewBinding(FirstEditPersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstEditPersonalInfoActivity_ViewBinding(final FirstEditPersonalInfoActivity target,
                                                   View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // from source, so a layout missing any bound id fails here instead of leaving a null field for
    // later.
    view = Utils.findRequiredView(source, R.id.iv_user_first_edit_header, "field 'ivUserFirstEditHeader' and method 'click'");
    target.ivUserFirstEditHeader = Utils.castView(view, R.id.iv_user_first_edit_header, "field 'ivUserFirstEditHeader'", ImageView.class);
    ivUserFirstEditHeaderView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it resets, so a quick
    // double tap reaches target.click once. All four listeners pass the clicked view through
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_first_edit_login, "field 'tvFirstEditLogin' and method 'click'");
    target.tvFirstEditLogin = Utils.castView(view, R.id.tv_first_edit_login, "field 'tvFirstEditLogin'", TextView.class);
    tvFirstEditLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.vMale = Utils.findRequiredView(source, R.id.v_male, "field 'vMale'");
    target.vFemale = Utils.findRequiredView(source, R.id.v_female, "field 'vFemale'");
    // cl_male and cl_female are bound for clicks only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.cl_male, "method 'click'");
    clMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_female, "method 'click'");
    clFemaleView = view;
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
    FirstEditPersonalInfoActivity target = this.target;
    // A second unbind throws instead of silently passing, because the first call sets target to
    // null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserFirstEditHeader = null;
    target.etInputName = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.clContent = null;
    target.tvFirstEditLogin = null;
    target.vMale = null;
    target.vFemale = null;

    // Clearing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    ivUserFirstEditHeaderView.setOnClickListener(null);
    ivUserFirstEditHeaderView = null;
    tvFirstEditLoginView.setOnClickListener(null);
    tvFirstEditLoginView = null;
    clMaleView.setOnClickListener(null);
    clMaleView = null;
    clFemaleView.setOnClickListener(null);
    clFemaleView = null;
  }
}
