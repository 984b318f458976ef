/*
 * Settings screen for one social circle, reached at route /app/socialCircleSetting. initView
 * injects the routed values, shows the circle's icon and name, and requests share data whose
 * response is stored in shareBean. click dispatches on the tapped view's id: it can go back, open
 * the dynamic, agreement or complaint routes, confirm and then leave the circle, or share. share
 * opens the share board only after shareBean has arrived with a non-empty url, and onDestroy
 * releases the share API for this activity.
 */
package com.dratetra.mokemen.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.BasePresenter;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.HttpUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.viewUtil.DoPopupWindowUtil;
import com.dratetra.mokemen.viewUtil.PopupCallBack;
import com.dratetra.resourcelib.bean.ShareBean;
import com.dratetra.resourcelib.body.UserFollowBody;
import com.dratetra.resourcelib.body.UserIdBody;
import com.dratetra.resourcelib.event.RefreshChatRoomEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/socialCircleSetting")
public class SocialCircleSettingActivity extends BaseActivity {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_complain)
    TextView tvComplain;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @Autowired(name = "name")
    String name;
    @Autowired(name = "icon")
    String icon;
    @Autowired(name = "groupName")
    String groupName;
    @Autowired(name = "groupId")
    int groupId;
    @Autowired(name = "userId")
    int userId;
    /**
     * Null until the mokeShare response arrives, and share() does nothing while it is null.
     */
    private ShareBean shareBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must come first, because icon, name and groupId below are read from the intent by this
        // call.
        ARouter.getInstance().inject(this);
        Tools.loadImgCircle(getContext(), icon, ivHeader);
        SetTextUtil.setText(tvName, name);
        // The request carries the current user's id and this circle's groupId. A groupId of 0
        // means the intent had no groupId extra.
        UserIdBody shareBody = new UserIdBody();
        shareBody.setReqType(2);
        shareBody.setUserID(F.getInstance().getUserId());
        shareBody.setGroupID(groupId);
        // Only a success callback is given, and it just stores the response, so nothing is shown
        // here when the data arrives.
        HttpUtil.request(RetrofitHelper.getInstance().getDjyApi().mokeShare(RequestUtil.getBody(shareBody)), entry -> {
            shareBean = entry;
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_social_circle_setting;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected boolean isWhiteTheme() {
        return true;
    }

    @OnClick({R.id.iv_back, R.id.tv_dynamic, R.id.tv_agreement, R.id.tv_complain, R.id.tv_quit, R.id.iv_share})
    public void click(View view) {
        // Each case matches one id listed in @OnClick, and the binding class forwards only those
        // views to this method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_dynamic:
                // The dynamic and complaint routes both receive this circle's groupId, while the
                // agreement route receives only type 1.
                ARouter.getInstance().build("/app/dynamic").withInt("groupId", groupId).navigation();
                break;
            case R.id.tv_agreement:
                ARouter.getInstance().build("/app/agreement").withInt("type", 1).navigation();
                break;
            case R.id.tv_complain:
                ARouter.getInstance().build("/app/complainHouse").withInt("type", 1)
                        .withInt("groupId", groupId)
                        .navigation();
                break;
            case R.id.tv_quit:
                // The confirm popup is anchored on llContent. The request to leave the circle is
                // sent only from onSelect.
                DoPopupWindowUtil.showTitleContentTip(SocialCircleSettingActivity.this, llContent,
                        "", getString(R.string.common_sure_quit_circle), getString(R.string.cancel),
                        getString(R.string.common_quit), new PopupCallBack() {
                            @Override
                            public void onSelect() {
                                // Leaves the circle for the current user and this groupId.
                                UserFollowBody body = new UserFollowBody();
                                body.setUserID(F.getInstance().getUserId());
                                body.setGroupID(groupId);
                                body.setActType(2);
                                // The RefreshChatRoomEvent post and finish both happen inside the
                                // response callback, so the screen stays open if the request never
                                // reports back.
                                HttpUtil.request(RetrofitHelper.getInstance().getDjyApi().userFollowGroup(RequestUtil.getBody(body)), response -> {
                                    EventBus.getDefault().post(new RefreshChatRoomEvent());
                                    finish();
                                });

                            }

                            @Override
                            public void unSelect() {

                            }
                        });
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    private void share() {
        // Covers both cases: no response yet, or a response whose url is empty or null. In either
        // case, for example with url "", tapping share does nothing.
        if (shareBean != null && !TextUtils.isEmpty(shareBean.getUrl())) {
            ShareBoardConfig config = new ShareBoardConfig();
            config.setTitleText(getString(R.string.common_share_to));
            config.setMenuItemBackgroundColor(getResources().getColor(R.color.common_F2F2F2));
            config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
            config.setCancelButtonVisibility(false);
            config.setShareboardBackgroundColor(getResources().getColor(R.color.white));

            // The title comes from the groupName extra and will be null if that extra was absent.
            // The description is the text sent by the server.
            UMWeb web = new UMWeb(shareBean.getUrl());
            web.setTitle(groupName);
            web.setThumb(new UMImage(this, R.drawable.ic_launcher_share));

            web.setDescription(shareBean.getContext());
            ShareAction shareAction = new ShareAction(this).withMedia(web);
            // The board lists only these four platforms, and only a cancel gives the user
            // feedback, as a toast.
            shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtil.showToast(getString(R.string.cancel));
                        }
                    }).open(config);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API instance tied to this activity after the base class has done its
        // teardown.
        UMShareAPI.get(this).release();
    }
}
