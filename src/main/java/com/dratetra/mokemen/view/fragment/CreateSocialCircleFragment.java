/*
 * Collects a circle name and an uploaded image, then asks the presenter to create the circle.
 * Picking an image opens a gallery picker whose result arrives in onActivityResult, which passes
 * the local file path to presenter.uploadImage. The presenter reports back through
 * uploadImageSuccess, which stores the remote url in imageUrl. The header's right button checks
 * the name and that imageUrl is set before sending a CreateGroupBody through
 * presenter.createSocial. On createSocialSuccess a RefreshSocialCircleEvent is posted so
 * subscribed lists reload, and the screen closes.
 */
package com.dratetra.mokemen.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseFragment;
import com.dratetra.djylib.http.AliyunUploadHelper;
import com.dratetra.djylib.util.GlideEngine;
import com.dratetra.djylib.util.KeyBoardUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.contract.CreateSocialCircleContract;
import com.dratetra.mokemen.presenter.CreateSocialCirclePresenter;
import com.dratetra.resourcelib.body.CreateGroupBody;
import com.dratetra.resourcelib.event.RefreshSocialCircleEvent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateSocialCircleFragment extends BaseFragment<CreateSocialCircleContract.Presenter>
        implements CreateSocialCircleContract.View {

    @BindView(R.id.iv_circle_image)
    ImageView ivCircleImage;
    @BindView(R.id.cl_select)
    ConstraintLayout clSelect;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_public)
    ImageView ivPublic;
    @BindView(R.id.tv_image_title_public)
    TextView tvImageTitlePublic;
    @BindView(R.id.tv_image_hint_public)
    TextView tvImageHintPublic;
    @BindView(R.id.iv_private)
    ImageView ivPrivate;
    @BindView(R.id.tv_image_title_private)
    TextView tvImageTitlePrivate;
    @BindView(R.id.tv_image_hint_private)
    TextView tvImageHintPrivate;
    @BindView(R.id.et_circle_name)
    EditText etCircleName;
    @BindView(R.id.cl_all)
    ConstraintLayout clAll;

    /**
     * CHOOSE_IMAGE is not used below; the picker uses PictureConfig.CHOOSE_REQUEST instead.
     */
    private final int CHOOSE_IMAGE = 0X25;
    /**
     * Sent as GroupOpenTypeID; nothing in this class changes it from 1, since the private option
     * only shows a toast.
     */
    private int typeId = 1;
    private String headerImage;
    /**
     * Remote url set only by uploadImageSuccess; while it is empty, submitting is refused.
     */
    private String imageUrl;

    @Override
    protected int getLayout() {
        return R.layout.fragment_create_social_circle;
    }

    @Override
    protected CreateSocialCirclePresenter getPresenter() {
        return new CreateSocialCirclePresenter();
    }

    @Override
    protected void initView() {

        setTitle(getString(R.string.common_create_social_circle));

        // The completion button is attached only when a header layout exists; without one this
        // screen has no submit action.
        if (headLayout != null) {

            headLayout.setRightClick(getString(R.string.common_complete),
                    (view -> {
                        // The name is trimmed before every check, so "  ab  " becomes "ab" and
                        // passes the 2 to 12 character rule, while "a" or a 13-character name is
                        // rejected with a toast.
                        String trim = etCircleName.getText().toString().trim();
                        if (TextUtils.isEmpty(trim)) {
                            ToastUtil.showToast(getString(R.string.common_circle_name_not_empty));
                            return;
                        }

                        if (trim.length() < 2 || trim.length() > 12) {
                            ToastUtil.showToast(getString(R.string.common_circle_name_text_limit));
                            return;
                        }

                        // An image that was picked but whose upload has not yet succeeded still
                        // counts as missing here.
                        if (TextUtils.isEmpty(imageUrl)) {
                            ToastUtil.showToast(getString(R.string.common_please_select_circle_image));
                            return;
                        }

                        // The checks run in order of name, length and image, and the first failure
                        // returns before the keyboard closes or any request is sent.
                        KeyBoardUtil.closeKeyboard(getActivity());
                        CreateGroupBody body = new CreateGroupBody();
                        body.setGroupName(trim);
                        body.setCreateUserID(F.getInstance().getUserId());
                        body.setGroupOpenTypeID(typeId);
                        // The sign is always sent as an empty string.
                        body.setGroupSign("");
                        body.setGroupIcon(imageUrl);
                        presenter.createSocial(body);
                    }));
        }

        // Marks the public option selected at start, consistent with typeId starting at 1.
        ivPublic.setSelected(true);
        tvImageTitlePublic.setSelected(true);
        tvImageHintPublic.setSelected(true);

        // Obtains the upload helper with this context before any upload starts; the returned
        // instance is not kept.
        AliyunUploadHelper.getInstance(getContext());
    }

    @OnClick({R.id.iv_circle_image, R.id.iv_public, R.id.iv_private})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_circle_image:
                // One picked image is cropped to a square and compressed. The result comes back
                // under PictureConfig.CHOOSE_REQUEST, which onActivityResult must match.
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .compress(true)
                        .enableCrop(true)
                        .withAspectRatio(1, 1)
                        .compressQuality(80)
                        .isGif(true)
                        .freeStyleCropEnabled(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.iv_public:
                // Selecting public sets the selected state of the public views and deselects the
                // private image; typeId is left unchanged.
                ivPublic.setSelected(true);
                ivPrivate.setSelected(false);
                tvImageTitlePublic.setSelected(true);
                tvImageHintPublic.setSelected(true);
                break;

            case R.id.iv_private:
                // The private option changes neither the selection nor typeId; it only shows a
                // toast.
                ToastUtil.showToast(getString(R.string.common_please_wait));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {

            if (PictureConfig.CHOOSE_REQUEST == requestCode) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // An empty selection does nothing, leaving any earlier imageUrl in place.
                if (result.size() > 0) {
                    LocalMedia localMedia = result.get(0);
                    // When the picker cropped the image, the cropped file is uploaded; otherwise
                    // the original path is used.
                    String path = localMedia.isCut() ? localMedia.getCutPath() : localMedia.getPath();
                    presenter.uploadImage(path);
                }
            }

        }
    }

    @Override
    public void createSocialSuccess() {
        ToastUtil.showToast(getString(R.string.common_create_circle_success_tips));
        // ConcernListFragment subscribes to this event and reloads its list; it is posted before
        // finish().
        EventBus.getDefault().post(new RefreshSocialCircleEvent());
        finish();
    }

    @Override
    protected boolean isWhiteTheme() {
        return true;
    }

    @Override
    public void uploadImageSuccess(String url) {
        // Storing the url is what lets the submit check pass; the image view then shows the
        // uploaded image from its url, not from the local file.
        imageUrl = url;
        Tools.loadImgCorners(getContext(), url, ivCircleImage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
