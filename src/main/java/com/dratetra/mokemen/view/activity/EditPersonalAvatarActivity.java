/*
 * Screen for picking and uploading a profile avatar, in one of two modes set by the isBack extra:
 * editing an existing avatar (true) or a first upload after registration (false). The presenter
 * uploads a picked and cropped gallery image. uploadImageSuccess then stores the URL in mHeader
 * and asks for a picture check. checkPictureResult either rejects the image or sends a profile
 * update, and updateSuccess then saves the avatar and either opens the main screen or redraws the
 * preview. Each of these callbacks reads the mHeader set by the previous step.
 */
package com.dratetra.mokemen.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.Function1;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.http.AliyunUploadHelper;
import com.dratetra.djylib.util.DensityUtil;
import com.dratetra.djylib.util.GlideEngine;
import com.dratetra.djylib.util.ScreenUtils;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.contract.EditAvatarContract;
import com.dratetra.mokemen.presenter.EditAvatarPresenter;
import com.dratetra.mokemen.userInfo.UserInfoManager;
import com.dratetra.mokemen.viewUtil.DoPopupWindowUtil;
import com.dratetra.mokemen.viewUtil.PopupCallBack;
import com.dratetra.resourcelib.bean.CheckPictureBean;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.bean.PersonalInfo;
import com.dratetra.resourcelib.body.CheckPictureBody;
import com.dratetra.resourcelib.event.FinishAutoLoginEvent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/editPersonalAvatar")
public class EditPersonalAvatarActivity extends BaseActivity<EditAvatarContract.Presenter> implements EditAvatarContract.View {

    @BindView(R.id.iv_user_first_edit_header)
    ImageView ivUserFirstEditHeader;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    /**
     * Filled from the intent by ARouter.inject in initView. True gives edit mode with a back
     * button in the title; false gives first-upload mode, where the back key asks for confirmation
     * before quitting.
     */
    @Autowired(name = "isBack")
    boolean isBack;
    @BindView(R.id.tv_edit_title)
    ImageView tvEditTitle;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.ll_sample)
    LinearLayout llSample;
    /**
     * URL of the last uploaded avatar, set in uploadImageSuccess and read later by
     * checkPictureResult and updateSuccess.
     */
    private String mHeader;
    private final int CHOOSE_IMAGE = 38;
    private PersonalDetail personalInfo;
    public static final int HEADER = 1;
    public static final int NAME = 2;
    public static final int SIGN = 3;
    public static final int SEX = 4;


    @Override
    protected EditAvatarContract.Presenter getPresenter() {
        return new EditAvatarPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_personal_avatar;
    }

    /**
     * Five sample avatar drawables shown in llSample; initView reads indexes 0 to 4, so its loop
     * count has to match this length.
     */
    int[] images = { R.drawable.avoid_avatar_1, R.drawable.avoid_avatar_2, R.drawable.avoid_avatar_3, R.drawable.avoid_avatar_4, R.drawable.avoid_avatar_5};

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before isBack is read on the next line; otherwise the intent extra has not been
        // applied yet.
        ARouter.getInstance().inject(this);
        setTitle(isBack ? "头像" : "上传头像", isBack);
        ViewGroup.LayoutParams layoutParams = ivUserFirstEditHeader.getLayoutParams();
        // The preview is 95% of the screen width with a 6:7 shape. For example, a 1080px screen
        // gives a width of 1026px, and integer division gives 1026/6*7 = 171*7 = 1197px height.
        layoutParams.width = (int) ((ScreenUtils.getScreenWidth(getContext()) * 0.95));
        layoutParams.height = layoutParams.width / 6 * 7;
        if (isBack) {
            // Edit mode loads the current profile asynchronously and fills the preview from the
            // callback; personalInfo stays null until then.
            UserInfoManager.getInstance().requestUserInfo(new Function1<PersonalDetail>() {
                @Override
                public void call(PersonalDetail personalDetail) {
                    personalInfo = personalDetail;
                    if (personalInfo != null && personalInfo.getBaseInfo() != null) {
                        Tools.loadImgCornersBottom(getContext(), personalInfo.getBaseInfo().getIcon(), ivUserFirstEditHeader, 16);
                    }
                    // The review badge is shown only when there is an icon and its iconType is not
                    // 1. Type 0 shows the in-review image and any other value shows the failed
                    // image; with type 1 the badge keeps its layout visibility.
                    if (personalInfo!= null && personalInfo.getBaseInfo() !=null && personalInfo.getBaseInfo().getIconType() != 1 && !TextUtils.isEmpty(personalInfo.getBaseInfo().getIcon())) {
                        tvEditTitle.setVisibility(View.VISIBLE);
                        tvEditTitle.setImageResource( personalInfo.getBaseInfo().getIconType() == 0 ? R.drawable.common_check_ing : R.drawable.common_check_fail);
                    }
                }
            });
        } else {
            tvAlbum.setText("上传头像");
            // First-upload mode starts the preview from an empty image URL.
            Tools.loadImgCornersBottom(getContext(), "", ivUserFirstEditHeader, 16);
        }
        AliyunUploadHelper.getInstance(getContext());

        // Each sample is a square one fifth of the screen width minus 80dp. For example, 1080px
        // minus 240px (80dp at 3x density) gives 840/5 = 168px per side, plus a 10dp right margin.
        int width = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtil.dip2px(80)) / 5;
        // All five ImageViews share this one LayoutParams object, so they get the same size and
        // margin.
        LinearLayout.LayoutParams layointInfo = new LinearLayout.LayoutParams(width, width);
        layointInfo.rightMargin = DensityUtil.dip2px(getContext(), 10);
        for (int i = 0; i < 5; i++) {
            ImageView iamgeView = new ImageView(getContext());
            iamgeView.setImageResource(images[i]);
            iamgeView.setLayoutParams(layointInfo);
            llSample.addView(iamgeView);
        }

    }

    /**
     * In first-upload mode, tapping the preview image falls through to the album case and opens
     * the picker. In edit mode it returns at once, so only the album text opens the picker.
     */
    @OnClick({R.id.tv_album, R.id.iv_user_first_edit_header})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_user_first_edit_header:
                if (isBack) {
                    return;
                }
            case R.id.tv_album:
                // Picks a single image, compressed and cropped at 6:7 to match the preview box
                // sized in initView; the result comes back to onActivityResult under
                // CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(2)
                        .compress(true)
                        .compressQuality(80)
                        .withAspectRatio(6, 7)
                        .enableCrop(true)
                        .isGif(true)
                        .freeStyleCropEnabled(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In first-upload mode the back key shows a confirmation dialog instead. Because super is
        // not called, the press does not close the screen; only the dialog's quit choice calls
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isBack) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        DoPopupWindowUtil.showTitleContentTip(this,
                clContent,
                getString(R.string.common_sure_exit),
                "",
                getString(R.string.cancel),
                getString(R.string.common_quit),
                new PopupCallBack() {
            @Override
            public void onSelect() {
                finish();
            }

            @Override
            public void unSelect() {

            }
        });
    }


    @Override
    public void updateSuccess(PersonalDetail bean) {
        // Runs after presenter.updateInfo succeeds. It saves the new URL locally and re-requests
        // user info with a null callback, so nothing here waits on that result.
        F.getInstance().saveAvatar(mHeader);
        UserInfoManager.getInstance().requestUserInfo(null);
        if (!isBack) {
            // First-upload mode ends here: it opens the main screen with register=true, posts
            // FinishAutoLoginEvent to EventBus subscribers and closes this screen.
            ARouter.getInstance().build("/app/main").withBoolean("register", true).navigation();
            EventBus.getDefault().post(new FinishAutoLoginEvent());
            finish();
        } else {
            // Edit mode stays on this screen and redraws the preview only now, because
            // uploadImageSuccess skips drawing it when isBack is true.
            Tools.loadImgCornersBottom(getContext(), mHeader, ivUserFirstEditHeader, 16);
            ToastUtil.showToast("头像修改成功");
        }

    }


    /**
     *  上传头像成功
     * @param url
     */
    @Override
    public void uploadImageSuccess(String url) {
        // Stored so that checkPictureResult and updateSuccess, which run later, can use the same
        // URL.
        mHeader = url;
        // First-upload mode shows the new image at once; edit mode waits until the profile update
        // succeeds.
        if (!isBack) {
            Tools.loadImgCornersBottom(getContext(), url, ivUserFirstEditHeader, 16);
        }
        PersonalInfo info = new PersonalInfo();
        info.setUserID(F.getInstance().getUserId());
        info.setIcon(mHeader);

        // The uploaded URL goes to a picture check first; the profile is not changed until
        // checkPictureResult runs.
        CheckPictureBody body = new CheckPictureBody();
        body.setPicUrl(url);
        presenter.checkPicture(body);
    }

    /**
     * 图片审核结果
     * @param response
     */
    @Override
    public void checkPictureResult(CheckPictureBean response) {

        // A result of 2 rejects the image with a toast and sends no profile update.
        if (response.getResult() == 2) {
            ToastUtil.showToast( "头像不符合规范，请重新上传");
        } else {
            // Any other result marks the avatar as under review and sends an update with only the
            // user id, the icon URL and the NetEase accid filled in.
            tvEditTitle.setVisibility(View.VISIBLE);
            tvEditTitle.setImageResource(R.drawable.common_check_ing);
            //修改头像
            PersonalDetail personalDetail = new PersonalDetail();
            PersonalDetail.BaseInfoBean baseInfoBean = new PersonalDetail.BaseInfoBean();

            personalDetail.setUserId(F.getInstance().getUserId());
            baseInfoBean.setIcon(mHeader);
            baseInfoBean.setNetEaseAccid(F.getInstance().getNetEaseAccid());
            personalDetail.setBaseInfo(baseInfoBean);
            presenter.updateInfo(personalDetail);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first picked item is used, uploaded from its cut path if it was cropped and
            // from its original path otherwise.
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia.size() > 0) {
                LocalMedia localMedia1 = localMedia.get(0);
                presenter.uploadImage(localMedia1.isCut() ? localMedia1.getCutPath() : localMedia1.getPath());
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
