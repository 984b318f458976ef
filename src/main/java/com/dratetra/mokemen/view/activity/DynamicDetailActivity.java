/*
 * Shows one post, chosen by the postId extra: initView wires the views and asks the presenter for
 * it, and setDynamicInfo keeps the reply in mBean and redraws. Liking, following the circle and
 * sending a comment each build a request body from mBean and the user id. The success callbacks
 * change mBean locally, redraw through showCounts and post events for other screens.
 */
package com.dratetra.mokemen.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.recyclerview.RecyclerViewBuilder;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.util.KeyBoardUtil;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.StringUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.adapter.DynamicCommentAdapter;
import com.dratetra.mokemen.adapter.MoreGridAdapter;
import com.dratetra.mokemen.contract.DynamicDetailContract;
import com.dratetra.mokemen.presenter.DynamicDetailPresenter;
import com.dratetra.resourcelib.bean.DynamicDetailBean;
import com.dratetra.resourcelib.bean.UserCommentBean;
import com.dratetra.resourcelib.body.DynamicDetailBody;
import com.dratetra.resourcelib.body.PraiseBody;
import com.dratetra.resourcelib.body.UserCommentBody;
import com.dratetra.resourcelib.body.UserFollowBody;
import com.dratetra.resourcelib.event.DynamicItemEvent;
import com.dratetra.resourcelib.event.RefreshSocialCircleEvent;
import com.gavin.ninegridlayout.MoreGridView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情: a post with its pictures, likes and comments; the user likes it, comments on it and
 * follows its circle. Changes go back to the list row at position through DynamicItemEvent.
 */
@Route(path = "/app/dynamicDetail")
public class DynamicDetailActivity extends BaseActivity<DynamicDetailContract.Presenter> implements DynamicDetailContract.View {
    /**
     * Intent extras are read once in initView: postId defaults to 0, position to -1 and mine to
     * false. Position is only passed back in DynamicItemEvent.
     */
    private int postId;
    private int position;
    private boolean mine;
    /**
     * Null until the first reply arrives, which is why praise and followGroup return early on it.
     */
    private DynamicDetailBean mBean;
    /**
     * The adapter holds this same list, so setDynamicInfo clears and refills it instead of
     * replacing it.
     */
    private final List<DynamicDetailBean.CommentListBean> mComments = new ArrayList<>();
    private DynamicCommentAdapter mAdapter;

    private ImageView ivHeader;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvContent;
    private MoreGridView mgvImage;
    private TextView tvFollowGroup;
    private TextView tvPraise;
    private TextView tvCommentCount;
    private EditText etComment;

    @Override
    protected int getLayout() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected DynamicDetailContract.Presenter getPresenter() {
        return new DynamicDetailPresenter();
    }

    @Override
    protected boolean isWhiteTheme() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        postId = getIntent().getIntExtra("postId", 0);
        position = getIntent().getIntExtra("position", -1);
        mine = getIntent().getBooleanExtra("mine", false);
        setTitle(getString(R.string.common_dynamic_detail));
        ivHeader = findViewById(R.id.iv_header);
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        tvContent = findViewById(R.id.tv_content);
        mgvImage = findViewById(R.id.mgv_image);
        tvFollowGroup = findViewById(R.id.tv_follow_group);
        tvPraise = findViewById(R.id.tv_praise);
        tvCommentCount = findViewById(R.id.tv_comment_count);
        etComment = findViewById(R.id.et_comment);
        RecyclerView rvComment = findViewById(R.id.rv_comment);
        mAdapter = new DynamicCommentAdapter(getContext(), mComments);
        RecyclerViewBuilder.getInstance().createDefault(getContext(), rvComment, mAdapter);
        // Nested scrolling is off, so the comment list passes no scroll to or from a scrolling
        // parent.
        rvComment.setNestedScrollingEnabled(false);
        // A commenter's avatar or name opens their home page.
        mAdapter.setOnItemClickListener((index, view) -> ARouter.getInstance().build("/app/userHomePage")
                .withInt("userId", mComments.get(index).getUserID()).navigation());
        tvPraise.setOnClickListener(v -> praise());
        tvFollowGroup.setOnClickListener(v -> followGroup());
        findViewById(R.id.tv_send).setOnClickListener(v -> comment());
        // Runs last, once the adapter and every listener are in place for the reply.
        getData();
    }

    private void getData() {
        DynamicDetailBody body = new DynamicDetailBody();
        body.setUserID(F.getInstance().getUserId());
        body.setPostID(postId);
        presenter.getPostInfo(body);
    }

    @Override
    public void setDynamicInfo(DynamicDetailBean bean) {
        mBean = bean;
        Tools.loadCircleImgScale(getContext(), bean.getUserIcon(), ivHeader);
        SetTextUtil.setText(tvName, StringUtil.getEmptyString(bean.getNickName()));
        SetTextUtil.setTextWithGone(tvTime, bean.getCreateTime());
        // Post text arrives Base64-encoded and is decoded before display.
        SetTextUtil.setTextWithGone(tvContent, decode(bean.getPostContent()));
        List<String> pictures = new ArrayList<>();
        if (!ListUtil.isEmpty(bean.getPostUrlList())) {
            for (DynamicDetailBean.PostUrlListBean url : bean.getPostUrlList()) {
                pictures.add(url.getUrlValue());
            }
        }
        // With no picture URLs the grid is hidden, but it still gets an empty adapter.
        mgvImage.setVisibility(pictures.isEmpty() ? View.GONE : View.VISIBLE);
        mgvImage.setAdapter(new MoreGridAdapter(getContext(), pictures));
        mComments.clear();
        if (bean.getCommentList() != null) {
            mComments.addAll(bean.getCommentList());
        }
        mAdapter.notifyDataSetChanged();
        showCounts();
    }

    private void showCounts() {
        // The like count is read from getFollows and the liked state from isUserPostFollowStatus.
        tvPraise.setText(String.valueOf(mBean.getFollows()));
        tvPraise.setSelected(mBean.isUserPostFollowStatus());
        tvCommentCount.setText(getString(R.string.common_comment_count, mBean.getComments()));
        // The poster's own posts, and posts outside circles, offer no circle to follow.
        tvFollowGroup.setVisibility(mine || mBean.getGroupID() <= 0 ? View.GONE : View.VISIBLE);
        tvFollowGroup.setText(mBean.isUserGroupFollowStatus() ? R.string.common_concerned : R.string.common_concern);
        tvFollowGroup.setSelected(mBean.isUserGroupFollowStatus());
    }

    private static String decode(String text) {
        // Null or empty text gives "". Otherwise the decoded bytes become a String in the platform
        // default charset.
        return TextUtils.isEmpty(text) ? "" : new String(Base64.decode(text, Base64.DEFAULT));
    }

    /**
     * Likes the post, or takes the like back (ActType 1 like, 2 cancel).
     */
    private void praise() {
        if (mBean == null) {
            return;
        }
        PraiseBody body = new PraiseBody();
        body.setUserID(F.getInstance().getUserId());
        body.setDataID(postId);
        body.setDataType(1);
        // Reads the current liked state, so a tap on a liked post takes the like back.
        body.setActType(mBean.isUserPostFollowStatus() ? 2 : 1);
        presenter.praiseDynamic(body);
    }

    @Override
    public void praiseSuccess(PraiseBody body) {
        // The new state comes from the ActType that was sent, not from flipping the old one. The
        // count moves by one and never drops below 0, so cancelling at 0 leaves 0.
        boolean liked = body.getActType() == 1;
        mBean.setUserPostFollowStatus(liked);
        mBean.setFollows(Math.max(0, mBean.getFollows() + (liked ? 1 : -1)));
        showCounts();
        notifyList();
    }

    /**
     * Follows the post's circle, or stops following it (ActType 1 follow, 2 cancel).
     */
    private void followGroup() {
        if (mBean == null) {
            return;
        }
        UserFollowBody body = new UserFollowBody();
        body.setUserID(F.getInstance().getUserId());
        body.setGroupID(mBean.getGroupID());
        // Sends 2 when the circle is already followed, otherwise 1.
        body.setActType(mBean.isUserGroupFollowStatus() ? 2 : 1);
        presenter.followGroup(body);
    }

    @Override
    public void followSuccess() {
        // Flips the stored follow state rather than reading the request, then redraws and posts
        // RefreshSocialCircleEvent.
        mBean.setUserGroupFollowStatus(!mBean.isUserGroupFollowStatus());
        showCounts();
        EventBus.getDefault().post(new RefreshSocialCircleEvent());
    }

    private void comment() {
        // Blank or whitespace-only input shows a toast and sends nothing.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getString(R.string.common_comment_empty));
            return;
        }
        UserCommentBody body = new UserCommentBody();
        body.setUserID(F.getInstance().getUserId());
        body.setDataID(postId);
        // Content is sent Base64-encoded on one line (NO_WRAP), with its bytes taken in the
        // platform default charset.
        body.setContent(Base64.encodeToString(content.getBytes(), Base64.NO_WRAP));
        presenter.postUserComment(body);
    }

    @Override
    public void commentSuccess(UserCommentBean bean) {
        // Clears the input and keyboard, bumps the local comment count and tells the list row, all
        // before getData asks for the post again. The fresh reply then replaces mBean and the
        // comment list.
        etComment.setText("");
        KeyBoardUtil.closeKeyboard(this);
        mBean.setComments(mBean.getComments() + 1);
        notifyList();
        getData();
    }

    private void notifyList() {
        // Carries position, postId and the current like and comment counts so the list row at
        // position can update its numbers. Position is -1 when the intent had none.
        EventBus.getDefault().post(new DynamicItemEvent(position, postId, mBean.getFollows(), mBean.getComments()));
    }
}
