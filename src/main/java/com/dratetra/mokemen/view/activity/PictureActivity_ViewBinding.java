/*
 * Binds PictureActivity's big image view and routes its debounced clicks to the activity's click
 * method. unbind clears the field and the listener, and it may run only once.
 */
package com.dratetra.mokemen.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetra.djylib.widget.RatioImageView;
import com.dratetra.mokemen.R;

public class PictureActivity_ViewBinding implements Unbinder {
  private PictureActivity target;

  private View view2131296839;

  @UiThread
  public PictureActivity_ViewBinding(PictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureActivity_ViewBinding(final PictureActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped because it serves as both a field and a click source. It is kept in
    // view2131296839 so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_big_pic, "field 'ivBigPic' and method 'click'");
    target.ivBigPic = Utils.castView(view, R.id.iv_big_pic, "field 'ivBigPic'", RatioImageView.class);
    view2131296839 = view;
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
    PictureActivity target = this.target;
    // Throws on a second unbind, since target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBigPic = null;

    view2131296839.setOnClickListener(null);
    view2131296839 = null;
  }
}
