/*
 * Connects EditPersonalAvatarActivity's bound fields and its click method to views in the layout,
 * and undoes those links in unbind. The one-argument constructor uses the window's decor view as
 * the source for the lookups. The constructor finds each required view, assigns the matching field
 * and attaches debouncing click listeners to the header image and the album text, both of which
 * call click(View). Both clickable views are kept in fields so unbind can remove their listeners.
 */
package com.dratetra.mokemen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetra.mokemen.R;

public class EditPersonalAvatarActivity_ViewBinding implements Unbinder {
  private EditPersonalAvatarActivity target;

  private View view2131297113;

  private View view2131296600;

  @UiThread
  public EditPersonalAvatarActivity_ViewBinding(EditPersonalAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonalAvatarActivity_ViewBinding(final EditPersonalAvatarActivity target,
      View source) {
    this.target = target;

    View view;
    // The header image is both a field and a click target, so it is looked up once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_user_first_edit_header, "field 'ivUserFirstEditHeader' and method 'click'");
    target.ivUserFirstEditHeader = Utils.castView(view, R.id.iv_user_first_edit_header, "field 'ivUserFirstEditHeader'", ImageView.class);
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.tvEditTitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'tvEditTitle'", ImageView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.llSample = Utils.findRequiredViewAsType(source, R.id.ll_sample, "field 'llSample'", LinearLayout.class);
    // tv_album is looked up again here to attach its listener, separately from the typed field
    // lookup above.
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'click'");
    view2131296600 = view;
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
    EditPersonalAvatarActivity target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserFirstEditHeader = null;
    target.clContent = null;
    target.tvEditTitle = null;
    target.tvAlbum = null;
    target.llSample = null;

    // Clearing the listeners drops the anonymous listeners, which hold the activity through the
    // captured target.
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
  }
}
