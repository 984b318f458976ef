/*
 * Renders a feed of posts in a RecyclerView. Each row shows an author or group header, a
 * Base64-decoded text body, either an image grid or one video player, and praise and comment
 * counts. onBindView picks the header style from the type passed to the constructor, and picks
 * image or video mode from the url type of the first attachment. For a video, a Glide frame load
 * sizes the player and sets its cover asynchronously. A tag on the player lets a recycled row
 * ignore a cover that finished loading for an earlier item. The GSY option builder configures the
 * same player for looping playback that caches as it plays. Clicks on the row and on several child
 * views are passed to the base adapter.
 */
package com.dratetra.mokemen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.djy.videolib.widget.SampleCoverVideo;
import com.gavin.ninegridlayout.MoreGridView;
import com.dratetra.djylib.GlideApp;
import com.dratetra.djylib.base.recyclerview.BaseRecyclerViewAdapter;
import com.dratetra.djylib.util.DensityUtil;
import com.dratetra.djylib.util.FileUtil;
import com.dratetra.djylib.util.ImageUtil;
import com.dratetra.djylib.util.L;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.ScreenUtils;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.resourcelib.bean.DynamicBean;
import com.dratetra.resourcelib.body.CreateDynamicBody;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseRecyclerViewAdapter<DynamicBean.PostListBean> {

    /**
     * Selects the header style: 3 and 4 show the group's icon and name, and any other value shows
     * the poster's icon and nickname. The constructor always replaces the default.
     */
    private int mType = 1;
    /**
     * Passed to every player as its play tag, so all players built by this adapter share the same
     * tag.
     */
    private String TAG = "Adapter";
    private boolean firstPlay = false;

    public DynamicAdapter(Context mContext, @NonNull List<DynamicBean.PostListBean> list, int type) {
        super(mContext, list);
        this.mType = type;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Logs the adapter position when a row enters the window. The position is -1 if the row's
        // item is no longer in the adapter.
        L.D("onViewAttachedToWindow" + holder.getAdapterPosition());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        L.D("onViewDetachedFromWindow" + holder.getAdapterPosition());
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindView(RecyclerView.ViewHolder holder, int position) {
        // Out-of-range positions return before the holder cast and the item lookup.
        if (list.size() <= position) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;
        DynamicBean.PostListBean item = list.get(position);
        // Only the first row shows the vEmpty spacer. Setting it to GONE on the other rows stops a
        // recycled holder from carrying the spacer further down the list.
        viewHolder.vEmpty.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Group-style rows show the group's rounded icon and name, and move the poster's nickname
        // into the time line, joined to the time by two spaces.
        if (mType == 3 || mType == 4) {
            Tools.loadImgCorners(context, item.getGroupIcon(), viewHolder.ivDynamicHeader);
            SetTextUtil.setTextWithGone(viewHolder.tvPublishTime, item.getNickName() + "  " + item.getCreateTime());
            SetTextUtil.setText(viewHolder.tvDynamicTitle, item.getGroupName());
        } else {
            Tools.loadCircleImgScale(context, item.getUserIcon(), viewHolder.ivDynamicHeader);
            SetTextUtil.setTextWithGone(viewHolder.tvPublishTime, item.getCreateTime());
            SetTextUtil.setText(viewHolder.tvDynamicTitle, item.getNickName());
        }

        // Post text is stored Base64-encoded. It is decoded with Base64.DEFAULT and turned into a
        // String using the platform default charset.
        SetTextUtil.setTextWithGone(viewHolder.tvContent, new String(android.util.Base64.decode(item.getPostContent().getBytes(), Base64.DEFAULT)));

        List<CreateDynamicBody.PostUrlBean> images = item.getPostUrlList();
        // With no attachments, both media views are hidden and the player tag is cleared. Any
        // cover still loading for this holder then discards itself.
        if (ListUtil.isEmpty(images)) {
            viewHolder.ivVideo.setTag(R.id.iv_video, null);
            viewHolder.mgvImage.setVisibility(View.GONE);
            viewHolder.groupVideo.setVisibility(View.GONE);
        } else {
            // Only the first attachment decides the mode. Url type 2 means a video built from that
            // one url, and any other type shows all attachments as images.
            if (2 == images.get(0).getUrlType()) {//视频
                // The cover is the frame at 1000000 microseconds (one second) of the video; the
                // views switch to video mode at once and the cover is applied after it loads.
                final String coverUrl = ImageUtil.getFullPath(images.get(0).getUrlValue());
                // The cover url object is stored on the player, using the iv_video id as the tag
                // key. The load callback compares the tag against this object to detect that the
                // holder has been rebound.
                viewHolder.ivVideo.setTag(R.id.iv_video, coverUrl);
                viewHolder.mgvImage.setVisibility(View.GONE);
                viewHolder.groupVideo.setVisibility(View.VISIBLE);
                GlideApp.with(context)
                        .load(ImageUtil.getFullPath(images.get(0).getUrlValue()))
                        .frame(1000000)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // This is a reference comparison. Only the exact String stored by
                                // this bind passes, so if the holder was rebound to another post
                                // or to images, the late cover is dropped.
                                if (viewHolder.ivVideo.getTag(R.id.iv_video) != coverUrl) {
                                    return;
                                }
                                L.D("getIntrinsicWidth:" + resource.getIntrinsicWidth() + "," + resource.getMinimumWidth());
                                L.D("getIntrinsicHeight:" + resource.getIntrinsicHeight() + "," + resource.getMinimumHeight());

                                ViewGroup.LayoutParams layoutParams = viewHolder.ivVideo.getLayoutParams();
                                // The available width is the screen width minus 28dp.
                                int screenWidth = ScreenUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 28.0f);
                                // limit the cover to 80% of the available width, keeping the aspect ratio
                                if (resource.getIntrinsicWidth() > screenWidth * 0.8) {
                                    layoutParams.width = (int) (screenWidth * 0.8);
                                    // Height is scaled by the frame's aspect ratio with integer
                                    // division. For example, with 996 px available the cap is
                                    // 796.8. A 1920x1080 frame exceeds it, so width becomes 796
                                    // and height becomes 796*1080/1920 = 447.
                                    layoutParams.height = layoutParams.width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                                } else {
                                    layoutParams.width = resource.getIntrinsicWidth();
                                    layoutParams.height = resource.getIntrinsicHeight();
                                }
                                viewHolder.ivVideo.setLayoutParams(layoutParams);
                                // Visibility is set again here because this callback runs after
                                // the bind that started the load.
                                viewHolder.ivVideo.setCoverImage(resource);
                                viewHolder.mgvImage.setVisibility(View.GONE);
                                viewHolder.groupVideo.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                // Configures the same view that holds the cover. Touch gestures are off, video is
                // cached into FileUtil.getFiles() while it plays, rotation is automatic, full
                // screen locks to landscape, playback loops, and no Wi-Fi tip is shown. The play
                // tag and this row's position identify the player to the shared GSYVideoManager.
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                gsyVideoOption.setIsTouchWiget(false)
                        .setUrl(ImageUtil.getFullPath(images.get(0).getUrlValue()))
                        .setVideoTitle("")
                        .setCacheWithPlay(true)//边播边缓存
                        .setCachePath(FileUtil.getFiles())
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag(TAG)
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setNeedShowWifiTip(false)
                        .setLooping(true)
                        .setPlayPosition(position)
                        .setDismissControlTime(0)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                // GSYVideoManager is one shared instance, so mute is switched off
                                // again whenever this row's video is prepared, leaves full screen,
                                // or enters it.
                                GSYVideoManager.instance().setNeedMute(false);
                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                GSYVideoManager.instance().setNeedMute(false);
                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                super.onEnterFullscreen(url, objects);
                                //全屏不静音
                                GSYVideoManager.instance().setNeedMute(false);
                                // The full-screen title comes from the first callback argument,
                                // cast to String.
                                viewHolder.ivVideo.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                            }
                        })
                        .build(viewHolder.ivVideo);
                // In the list, the player shows neither its title nor its back button.
                viewHolder.ivVideo.getTitleTextView().setVisibility(View.GONE);
                viewHolder.ivVideo.getBackButton().setVisibility(View.GONE);
            } else {
                // Clearing the tag makes a video cover still loading for this holder's previous
                // post abandon itself.
                viewHolder.ivVideo.setTag(R.id.iv_video, null);
                // Grid entries are the raw url values of all attachments, in order. They are not
                // passed through getFullPath, unlike the video url.
                List<String> images2 = new ArrayList<>();
                for (CreateDynamicBody.PostUrlBean postUrlBean : item.getPostUrlList()) {
                    images2.add(postUrlBean.getUrlValue());
                }
                // A new grid adapter is created on each bind, so the grid never shows images from
                // a recycled post.
                MoreGridAdapter adapter = new MoreGridAdapter(context, images2);
                viewHolder.mgvImage.setAdapter(adapter);
                viewHolder.mgvImage.setVisibility(View.VISIBLE);
                viewHolder.groupVideo.setVisibility(View.GONE);
            }
        }

        //点赞
        SetTextUtil.setText(viewHolder.tvPraise, item.getFollows());
        //评论
        SetTextUtil.setText(viewHolder.tvComment, item.getComments());


        // Registers the whole row plus the header, player, title and more button with the base
        // adapter's click handling, all with this position.
        setOnItemClick(position, viewHolder.itemView, viewHolder.ivDynamicHeader, viewHolder.ivVideo, viewHolder.tvDynamicTitle, viewHolder.ivMoreDo);
    }


    public void setFirstPlay() {
        firstPlay = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_dynamic;
    }


    /**
     * Holds the post row views. ButterKnife fills them in the constructor through
     * DynamicAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivDynamicHeader)
        ImageView ivDynamicHeader;
        @BindView(R.id.tvDynamicTitle)
        TextView tvDynamicTitle;
        @BindView(R.id.ivMoreDo)
        ImageView ivMoreDo;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.mgvImage)
        MoreGridView mgvImage;
        @BindView(R.id.tvPublishTime)
        TextView tvPublishTime;
        @BindView(R.id.tv_praise)
        TextView tvPraise;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.group_video)
        Group groupVideo;
        @BindView(R.id.iv_video)
        SampleCoverVideo ivVideo;
        /**
         * Spacer that onBindView shows only above the first row.
         */
        @BindView(R.id.vEmpty)
        View vEmpty;
        @BindView(R.id.iv_play)
        ImageView ivPlay;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
