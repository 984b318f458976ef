/*
 * Shows a paged list of posts whose source depends on a type argument, and reacts to taps, server
 * results and bus events. init reads groupId, type and userId from the arguments and registers
 * with EventBus. getObservable then builds each page request, and setData passes the reply to the
 * adapter. onItemClick sends taps on parts of a row to the profile, menu, video or detail screens.
 * Video playback follows the fragment's pause, resume and destroy, and onDestroy removes the
 * EventBus registration made in init.
 */
package com.dratetra.mokemen.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.F;
import com.dratetra.djylib.R;
import com.dratetra.djylib.base.Function1;
import com.dratetra.djylib.base.view.BaseSimpleListFragment;
import com.dratetra.djylib.http.BaseResponse;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.HttpUtil;
import com.dratetra.djylib.util.ImageUtil;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.djylib.util.StorageUtil;
import com.dratetra.mokemen.adapter.DynamicAdapterKt;
import com.dratetra.mokemen.viewUtil.DoPopupWindowUtil;
import com.dratetra.mokemen.viewUtil.PopupCallBack;
import com.dratetra.resourcelib.bean.DynamicBean;
import com.dratetra.resourcelib.body.DeleteDynamicBody;
import com.dratetra.resourcelib.body.UserIdBody;
import com.dratetra.resourcelib.event.DynamicItemEvent;
import com.dratetra.resourcelib.event.RefreshMyDynamic;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicListFragment extends BaseSimpleListFragment<DynamicBean.PostListBean, DynamicBean> {

    private int type = 1;//1,本群动态 2,朋友圈（圈子） 3,关注 4.好友个人
    /**
     * Zero means no other user was given, so requests use the signed-in user's id.
     */
    private int userId = 0;//其他用户userId
    /**
     * Stays 0 unless the arguments carry a value; only positive values are sent with the request.
     */
    private int groupId;//圈子id
    private Window mWindow;

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Without arguments the defaults stay: type 1, userId 0 and groupId 0. With arguments, a
        // missing key reads as 0, so type becomes 0 and getObservable uses its default branch.
        if (bundle != null) {
            groupId = bundle.getInt("groupId");
            type = bundle.getInt("type");
            userId = bundle.getInt("userId");
        }

    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the video manager left a full-screen player, which consumes the back
        // press.
        return GSYVideoManager.backFromWindowFull(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @NonNull
    @Override
    protected DynamicAdapterKt getCurrentAdapter() {
        return new DynamicAdapterKt(getContext(), mList, type);
    }


    @Override
    protected Observable<BaseResponse<DynamicBean>> getObservable(final int startPosition, final int limit) {
        UserIdBody body = new UserIdBody();
        // For example, a call with startPosition 10 and limit 5 sends record index 10 and size 5
        // for the chosen user. Gender falls back to 1 when none is stored.
        body.setUserID(userId == 0 ? F.getInstance().getUserId() : userId);
        body.setGender(StorageUtil.getInt("Gender", 1));
        body.setRecordIndex(startPosition);
        body.setRecordSize(limit);
        if (groupId > 0) {
            body.setGroupID(groupId);
        }
        // Types 1 to 4 select the group, circle, follow and single-user post lists; any other
        // value uses the group list.
        switch (type) {
            case 1:
                return presenter.getDjyApi().getUserGroupPostList(RequestUtil.getBody(body));
            case 2:
                return presenter.getDjyApi().getSocialCircleFollowPostList(RequestUtil.getBody(body));
            case 3:
                return presenter.getDjyApi().getUserFollowPostList(RequestUtil.getBody(body));
            case 4:
                return presenter.getDjyApi().getUserPostList(RequestUtil.getBody(body));
            default:
                return presenter.getDjyApi().getUserGroupPostList(RequestUtil.getBody(body));
        }
    }

    @Override
    protected int getLimit() {
        // Each request asks for five posts.
        return 5;
    }

    @Override
    protected void onItemClick(final int position, View view) {
        // Ignores a click for a row that is no longer in mList.
        if (mList.size() > position) {
            DynamicBean.PostListBean groupListBean = mList.get(position);
            // The avatar, title, age and height all open the poster's home page.
            if (view.getId() == com.dratetra.mokemen.R.id.iv_dynamic_header || view.getId() == com.dratetra.mokemen.R.id.tv_dynamic_title ||
                    view.getId() == com.dratetra.mokemen.R.id.tv_age || view.getId() == com.dratetra.mokemen.R.id.tv_height) {
                ARouter.getInstance().build("/app/userHomePage")
                        .withInt("userId", groupListBean.getUserID())
                        .navigation();

            } else if (view.getId() == com.dratetra.mokemen.R.id.iv_more_do) {
                // Type 1 lists the user's own posts, so the single menu item deletes the post. In
                // other lists it opens a complaint screen for the post instead.
                DoPopupWindowUtil.showSingleItem(getActivity(), mSwipeLayout, type == 1 ? "删除" : "投诉", new PopupCallBack() {
                    @Override
                    public void onSelect() {
                        if (type == 1) {
                            DeleteDynamicBody body = new DeleteDynamicBody();
                            body.setActUserID(F.getInstance().getUserId());
                            body.setPostID(groupListBean.getPostID());
                            HttpUtil.request(RetrofitHelper.getInstance().getDjyApi().deletePost(RequestUtil.getBody(body)), new Function1<Object>() {
                                @Override
                                public void call(Object result) {
                                    // The row is removed only after the server call succeeds. If
                                    // that empties the list, getData reloads it; for example,
                                    // deleting the only post on screen triggers a fresh request.
                                    if (mAdapter.removeItem(position)) {
                                        if (ListUtil.isEmpty(mAdapter.list)) {
                                            getData();
                                        }
                                    }
                                }
                            });
                        } else {
                            ARouter.getInstance().build("/app/complainHouse")
                                    .withInt("type", 3)
                                    .withInt("account", groupListBean.getPostID())
                                    .navigation();
                        }
                    }

                    @Override
                    public void unSelect() {

                    }
                });
            } else if (view.getId() == R.id.iv_video || view.getId() == com.dratetra.mokemen.R.id.iv_play_item) {   //播放视频
                // Only the first entry of the post's URL list is played; a post without URLs
                // ignores the tap.
                if (!ListUtil.isEmpty(groupListBean.getPostUrlList())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Pair pair = new Pair(view, "IMG_TRANSITION");
                        // On API 21 and above the player opens with a scale-up animation that
                        // starts from the centre of the tapped view.
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
                        ARouter.getInstance().build("/videoLib/videoPlay")
                                .withString("url", ImageUtil.getFullPath(groupListBean.getPostUrlList().get(0).getUrlValue()))
                                .withOptionsCompat(optionsCompat)
                                .navigation(getActivity());
                    } else {
                        ARouter.getInstance().build("/videoLib/videoPlay")
                                .withString("url", ImageUtil.getFullPath(groupListBean.getPostUrlList().get(0).getUrlValue()))
                                .navigation(getActivity());
                    }
                }
            } else {
                // Any other tap opens the detail screen. It passes the row position and whether
                // the list is the user's own (type 1).
                ARouter.getInstance().build("/app/dynamicDetail")
                        .withInt("postId", groupListBean.getPostID())
                        .withInt("position", position)
                        .withBoolean("mine", type == 1)
                        .navigation();
            }
        }
    }

    @NonNull
    @Override
    protected String getEmptyText() {
        return "暂无动态信息";
    }


    @Override
    protected Drawable getEmptyDrawable() {
        return getResources().getDrawable(com.dratetra.mokemen.R.drawable.common_icon_kong);
    }

    @Override
    public void setData(DynamicBean data, int startPosition, int limit) {
        mSwipeLayout.setRefreshing(false);
        // When updateList returns false, the empty view is shown.
        if (!mAdapter.updateList(startPosition, limit, data.getPostList())) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onGetData() {
        super.onGetData();
    }

    @Override
    protected void onBeforeData() {
        super.onBeforeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(DynamicItemEvent event) {
        // the event may refer to a position of another list
        if (event.getPosition() < 0 || event.getPosition() >= mList.size()) {
            return;
        }
        DynamicBean.PostListBean item = mList.get(event.getPosition());
        // The post id must also match, so an event for a different post at the same index changes
        // nothing.
        if (item.getPostID() == event.getPostID()) {
            item.setFollows(event.getFollows());
            item.setComments(event.getComments());
            mAdapter.notifyItemChanged(event.getPosition());
        }
    }

    /**
     * 刷新我的动态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyDynamic(RefreshMyDynamic event) {
        // Only the user's own-post list reloads on this event.
        if (type == 1) {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All video players are released before the bus registration made in init is dropped.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }
}
