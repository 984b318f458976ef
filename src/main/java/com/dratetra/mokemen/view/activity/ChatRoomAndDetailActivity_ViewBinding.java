/*
 * Binds the activity's views by id and wires eleven of them to its click method. The two-argument
 * constructor looks up each required view in source and casts it into the matching activity field.
 * For clickable views it also keeps the view in a field and sets a DebouncingOnClickListener that
 * calls target.click. unbind reverses all of this and may run only once, since it clears target.
 */
package com.dratetra.mokemen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetra.mokemen.R;
import com.dratetra.mokemen.widget.CustomViewPager;

public class ChatRoomAndDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are gone.
   */
  private ChatRoomAndDetailActivity target;

  /**
   * Each held view is kept only so unbind can remove its click listener.
   */
  private View view2131297540;

  private View view2131296879;

  private View view2131296865;

  private View view2131297556;

  private View view2131297629;

  private View view2131297705;

  private View view2131297659;

  private View view2131297554;

  private View view2131297589;

  private View view2131296878;

  private View view2131296915;

  @UiThread
  public ChatRoomAndDetailActivity_ViewBinding(ChatRoomAndDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomAndDetailActivity_ViewBinding(final ChatRoomAndDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'click'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    view2131297540 = view;
    // The debouncing listener drops a click that comes right after another, then forwards the view
    // to click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_header, "field 'ivCreateHeader' and method 'click'");
    target.ivCreateHeader = Utils.castView(view, R.id.iv_create_header, "field 'ivCreateHeader'", ImageView.class);
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_circle_header, "field 'ivCircleHeader' and method 'click'");
    target.ivCircleHeader = Utils.castView(view, R.id.iv_circle_header, "field 'ivCircleHeader'", ImageView.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_circle_name, "field 'tvCircleName' and method 'click'");
    target.tvCircleName = Utils.castView(view, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    view2131297556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_in, "field 'tvJoinIn' and method 'click'");
    target.tvJoinIn = Utils.castView(view, R.id.tv_join_in, "field 'tvJoinIn'", TextView.class);
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'click'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view2131297705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'click'");
    target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view2131297659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept here.
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_chat_room, "field 'tvChatRoom' and method 'click'");
    target.tvChatRoom = Utils.castView(view, R.id.tv_chat_room, "field 'tvChatRoom'", TextView.class);
    view2131297554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic' and method 'click'");
    target.tvDynamic = Utils.castView(view, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    view2131297589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.cvp = Utils.findRequiredViewAsType(source, R.id.cvp, "field 'cvp'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_create_dynamic, "field 'ivCreateDynamic' and method 'click'");
    target.ivCreateDynamic = Utils.castView(view, R.id.iv_create_dynamic, "field 'ivCreateDynamic'", ImageView.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.groupHeader = Utils.findRequiredViewAsType(source, R.id.group_header, "field 'groupHeader'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_open_fold, "field 'ivOpenFold' and method 'click'");
    target.ivOpenFold = Utils.castView(view, R.id.iv_open_fold, "field 'ivOpenFold'", ImageView.class);
    view2131296915 = view;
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
    ChatRoomAndDetailActivity target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field on the activity so it no longer holds the views.
    target.tvBack = null;
    target.ivCreateHeader = null;
    target.ivCircleHeader = null;
    target.tvCircleName = null;
    target.tvJoinIn = null;
    target.tvSign = null;
    target.tvNumber = null;
    target.clHeader = null;
    target.tvChatRoom = null;
    target.tvDynamic = null;
    target.cvp = null;
    target.ivCreateDynamic = null;
    target.clContent = null;
    target.groupHeader = null;
    target.ivOpenFold = null;

    // Detaches each listener before dropping the view reference, so the views stop calling into
    // the activity.
    view2131297540.setOnClickListener(null);
    view2131297540 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131297556.setOnClickListener(null);
    view2131297556 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131297705.setOnClickListener(null);
    view2131297705 = null;
    view2131297659.setOnClickListener(null);
    view2131297659 = null;
    view2131297554.setOnClickListener(null);
    view2131297554 = null;
    view2131297589.setOnClickListener(null);
    view2131297589 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
  }
}
