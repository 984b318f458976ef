/*
 * Connects the thirteen view fields of a DynamicAdapter.ViewHolder to views under a post row's
 * root, and clears them on unbind. Most ids come from the app's R class, but tv_content and
 * iv_video come from the library's R class, so the row layout must hold ids from both. Each typed
 * lookup checks both that the view exists and that it has the declared class. After the single
 * allowed unbind, every field of the holder is null.
 */
package com.dratetra.mokemen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.djy.videolib.widget.SampleCoverVideo;
import com.gavin.ninegridlayout.MoreGridView;
import com.dratetra.djylib.R;

public class DynamicAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DynamicAdapter.ViewHolder target;

    @UiThread
    public DynamicAdapter$ViewHolder_ViewBinding(DynamicAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a layout change
        // that drops or retypes any of these views fails as soon as the holder is created.
        target.ivDynamicHeader = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.ivDynamicHeader, "field 'ivDynamicHeader'", ImageView.class);
        target.tvDynamicTitle = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.tvDynamicTitle, "field 'tvDynamicTitle'", TextView.class);
        target.ivMoreDo = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.ivMoreDo, "field 'ivMoreDo'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.mgvImage = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.mgvImage, "field 'mgvImage'", MoreGridView.class);
        target.tvPublishTime = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.tvPublishTime, "field 'tvPublishTime'", TextView.class);
        target.tvPraise = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.tv_praise, "field 'tvPraise'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.tv_share, "field 'tvShare'", TextView.class);
        // groupVideo is a ConstraintLayout Group. Changing its visibility changes the visibility
        // of every view it references, so DynamicAdapter shows or hides the whole video block with
        // one call.
        target.groupVideo = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.group_video, "field 'groupVideo'", Group.class);
        // The player must be a SampleCoverVideo, because DynamicAdapter sets its cover and
        // configures playback on this view.
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", SampleCoverVideo.class);
        // vEmpty is fetched as a plain View with no type check, since the field is declared as
        // View.
        target.vEmpty = Utils.findRequiredView(source, com.dratetra.mokemen.R.id.vEmpty, "field 'vEmpty'");
        target.ivPlay = Utils.findRequiredViewAsType(source, com.dratetra.mokemen.R.id.iv_play, "field 'ivPlay'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicAdapter.ViewHolder target = this.target;
        // Unbinding twice throws. The binding drops its holder reference on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDynamicHeader = null;
        target.tvDynamicTitle = null;
        target.ivMoreDo = null;
        target.tvContent = null;
        target.mgvImage = null;
        target.tvPublishTime = null;
        target.tvPraise = null;
        target.tvComment = null;
        target.tvShare = null;
        target.groupVideo = null;
        target.ivVideo = null;
        target.vEmpty = null;
        target.ivPlay = null;
    }
}
