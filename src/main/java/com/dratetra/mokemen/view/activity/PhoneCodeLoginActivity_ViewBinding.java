/*
 * Connects a PhoneCodeLoginActivity to its views. The constructor looks up each required view
 * under a root view and stores it in the activity's fields. It also attaches debounced click
 * listeners to four views, and each listener forwards to the activity's one click method. Those
 * four clickable views are also kept in private fields so that unbind can detach their listeners
 * later. unbind clears everything and may run only once.
 */
package com.dratetra.mokemen.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetra.mokemen.R;

public class PhoneCodeLoginActivity_ViewBinding implements Unbinder {
  private PhoneCodeLoginActivity target;

  private View view2131296952;

  private View view2131296953;

  private View view2131297890;

  private View view2131298051;

  @UiThread
  public PhoneCodeLoginActivity_ViewBinding(PhoneCodeLoginActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCodeLoginActivity_ViewBinding(final PhoneCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    // This view is both a field and a click source, so it is fetched untyped first, then cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_phone_icon, "field 'ivPhoneIcon' and method 'click'");
    target.ivPhoneIcon = Utils.castView(view, R.id.iv_phone_icon, "field 'ivPhoneIcon'", ImageView.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'click'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAgreeSetting = Utils.findRequiredViewAsType(source, R.id.tv_agree_setting, "field 'tvAgreeSetting'", TextView.class);
    target.v_cover_white = Utils.findRequiredView(source, R.id.v_cover_white, "field 'v_cover_white'");
    // The login and auto-login views are bound only for clicks, and no activity field holds them.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'click'");
    view2131297890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_login, "method 'click'");
    view2131298051 = view;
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
    PhoneCodeLoginActivity target = this.target;
    // A second unbind throws here, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.ivPhoneIcon = null;
    target.etPhoneCode = null;
    target.tvGetCode = null;
    target.tvAgreeSetting = null;
    target.v_cover_white = null;

    // Each listener captures the activity, so detaching them stops the views from keeping it
    // reachable after unbind.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131297890.setOnClickListener(null);
    view2131297890 = null;
    view2131298051.setOnClickListener(null);
    view2131298051 = null;
  }
}
