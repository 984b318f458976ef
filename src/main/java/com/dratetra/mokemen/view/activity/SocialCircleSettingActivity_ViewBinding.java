/*
 * Binds ten view fields of SocialCircleSettingActivity and installs debounced click listeners on
 * six of them. Every listener forwards to the activity's single click(View), which dispatches by
 * view id. The six clickable views are also held here so unbind can detach them. unbind works only
 * once: it clears the target first and throws on any repeat call.
 */
package com.dratetra.mokemen.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.djy.videolib.R;

public class SocialCircleSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null also serves as the already-unbound flag.
   */
  private SocialCircleSettingActivity target;

  /**
   * These views are kept only so unbind can remove their listeners, since the activity keeps its
   * own typed references in its fields.
   */
  private View tvDynamicView;

  private View tvAgreementView;

  private View tvComplainView;

  private View tvQuitView;

  private View ivBackView;

  private View ivShareView;

  @UiThread
  public SocialCircleSettingActivity_ViewBinding(SocialCircleSettingActivity target) {
    // Looks up views under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialCircleSettingActivity_ViewBinding(final SocialCircleSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not of the given class, and the
    // quoted field name appears in the message.
    target.ivHeader = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast to the field type,
    // and also kept untyped for unbind.
    view = Utils.findRequiredView(source, com.dratetra.mokemen.R.id.tv_dynamic, "field 'tvDynamic' and method 'click'");
    target.tvDynamic = Utils.castView(view, com.dratetra.mokemen.R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    tvDynamicView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself, so a fast double
    // tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dratetra.mokemen.R.id.tv_agreement, "field 'tvAgreement' and method 'click'");
    target.tvAgreement = Utils.castView(view, com.dratetra.mokemen.R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dratetra.mokemen.R.id.tv_complain, "field 'tvComplain' and method 'click'");
    target.tvComplain = Utils.castView(view, com.dratetra.mokemen.R.id.tv_complain, "field 'tvComplain'", TextView.class);
    tvComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dratetra.mokemen.R.id.tv_quit, "field 'tvQuit' and method 'click'");
    target.tvQuit = Utils.castView(view, com.dratetra.mokemen.R.id.tv_quit, "field 'tvQuit'", TextView.class);
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // llContent gets no listener. The activity uses it as the anchor for the quit confirmation
    // popup.
    target.llContent = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.dratetra.mokemen.R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, com.dratetra.mokemen.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvTitle is bound only as a field and gets no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.dratetra.mokemen.R.id.iv_share, "field 'ivShare' and method 'click'");
    target.ivShare = Utils.castView(view, com.dratetra.mokemen.R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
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
    SocialCircleSettingActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before the listeners, so the activity keeps no view references after
    // unbind.
    target.ivHeader = null;
    target.tvName = null;
    target.tvDynamic = null;
    target.tvAgreement = null;
    target.tvComplain = null;
    target.tvQuit = null;
    target.llContent = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;

    // Removing each listener drops the view's reference, through the anonymous listener, to the
    // activity.
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvComplainView.setOnClickListener(null);
    tvComplainView = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
