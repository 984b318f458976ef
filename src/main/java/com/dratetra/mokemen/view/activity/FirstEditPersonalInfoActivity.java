/*
 * First-time profile setup where the user picks an avatar, enters a nickname and chooses a gender
 * before entering the app. The avatar is chosen and cropped with PictureSelector, uploaded to OSS
 * in onActivityResult, and its URL kept in mHeader. checkSubmit enables submit only while both
 * mHeader and the name are non-empty. Submitting validates the name and sends one PersonalDetail
 * through the presenter, after which updateSuccess opens the main screen and closes this one. The
 * gender lives in the selected state of the two gender labels, and setSelect paints the matching
 * indicator bars.
 */
package com.dratetra.mokemen.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.http.AliyunUploadHelper;
import com.dratetra.djylib.http.UploadCallback;
import com.dratetra.djylib.util.GlideEngine;
import com.dratetra.djylib.util.ImageUtil;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.djylib.util.Tools;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.contract.EditPersonalInfoContract;
import com.dratetra.mokemen.presenter.EditPersonalInfoPresenter;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次填写个人信息
 */
@Route(path = "/app/firstEditPersonalInfo")
public class FirstEditPersonalInfoActivity extends BaseActivity<EditPersonalInfoContract.Presenter> implements EditPersonalInfoContract.View {

    @BindView(R.id.iv_user_first_edit_header)
    ImageView ivUserFirstEditHeader;
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_first_edit_login)
    TextView tvFirstEditLogin;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.v_male)
    View vMale;
    @BindView(R.id.v_female)
    View vFemale;
    /**
     * Avatar URL returned by the upload; it stays empty until an upload succeeds, which keeps
     * submit disabled.
     */
    private String mHeader;
    private final int CHOOSE_IMAGE = 38;

    public static final int HEADER = 1;
    public static final int NAME = 2;
    public static final int SIGN = 3;
    public static final int SEX = 4;

    @Override
    protected EditPersonalInfoPresenter getPresenter() {
        return new EditPersonalInfoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_first_edit_personal_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AliyunUploadHelper.getInstance(getContext());
        // Male is the default; the labels' selected state and the indicator colors are set
        // together and must stay in step.
        tvMale.setSelected(true);
        tvFemale.setSelected(false);

        setSelect(true);

        etInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked on every edit, so clearing the name disables submit again.
                checkSubmit();
            }
        });

        // Submit starts disabled because no avatar has been uploaded yet.
        tvFirstEditLogin.setSelected(false);
        tvFirstEditLogin.setEnabled(false);


    }

    /**
     * The submit button is enabled only with both an avatar URL and a non-empty name; checked
     * again when either changes.
     */
    private void checkSubmit() {
        if (TextUtils.isEmpty(mHeader) || TextUtils.isEmpty(etInputName.getText())) {
            tvFirstEditLogin.setSelected(false);
            tvFirstEditLogin.setEnabled(false);
        } else {
            tvFirstEditLogin.setSelected(true);
            tvFirstEditLogin.setEnabled(true);
        }
    }

    /**
     * Paints only the two indicator bars; callers set the labels' selected state themselves, and
     * submit reads that state.
     */
    public void setSelect(boolean isMale) {
        if (isMale) {
            vMale.setBackgroundColor(getResources().getColor(R.color.common_35DBEE));
            vFemale.setBackgroundColor(getResources().getColor(R.color.common_F2F2F2));
        } else {
            vMale.setBackgroundColor(getResources().getColor(R.color.common_F2F2F2));
            vFemale.setBackgroundColor(getResources().getColor(R.color.common_FF79B8));

        }
    }

    @OnClick({R.id.iv_user_first_edit_header, R.id.tv_first_edit_login, R.id.cl_male, R.id.cl_female})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_user_first_edit_header:
                // Avatar picker: one image cropped to a square with a circular dimmed layer,
                // matching the circular preview loaded after upload.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(2)
                        .compress(true)
                        .compressQuality(80)
                        .withAspectRatio(1, 1)
                        .enableCrop(true)
                        .circleDimmedLayer(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .isGif(true)
                        .freeStyleCropEnabled(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_first_edit_login:
                if (TextUtils.isEmpty(mHeader)) {
                    ToastUtil.showToast(getString(R.string.common_please_select_header));
                    return;
                }
                // The name is trimmed first, so a name made only of spaces passes checkSubmit but
                // is refused here as empty.
                String name = etInputName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(getString(R.string.common_please_input_name));
                    return;
                }
                // Accepted length is 2 to 12 characters after trimming; for example "Al" passes
                // and a single letter is refused.
                if (name.length() < 2 || name.length() > 12) {
                    ToastUtil.showToast(getString(R.string.common_circle_name_text_limit));
                    return;
                }
                PersonalDetail info = new PersonalDetail();
                PersonalDetail.BaseInfoBean baseInfo = new PersonalDetail.BaseInfoBean();
                info.setUserId(F.getInstance().getUserId());
                baseInfo.setIcon(mHeader);
                // The nickname is sent Base64-encoded from the string's bytes in the platform
                // default charset.
                baseInfo.setNickName(Base64.encodeToString(name.getBytes(), Base64.DEFAULT));
                // The gender code is 1 when the male label is selected and 2 otherwise.
                baseInfo.setGender(tvMale.isSelected() ? 1 : 2);
                info.setBaseInfo(baseInfo);
                // HEADER is passed as the update type; updateSuccess does not read it and always
                // goes to the main screen.
                presenter.updateInfo(info, HEADER);
                break;
            case R.id.cl_male:
                tvMale.setSelected(true);
                tvFemale.setSelected(false);
                setSelect(true);
                break;
            case R.id.cl_female:
                tvMale.setSelected(false);
                tvFemale.setSelected(true);
                setSelect(false);
                break;
            default:
                break;

        }
    }


    @Override
    public void updateSuccess(PersonalDetail bean, int type) {
        ARouter.getInstance().build("/app/main").navigation();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia.size() > 0) {
                List<String> list = new ArrayList<>();
                // Only the first selection is uploaded, from its crop path if it was cropped.
                list.add(localMedia.get(0).isCut() ? localMedia.get(0).getCutPath() : localMedia.get(0).getPath());
                // Uploads under the "mokemen/head/" prefix. onStart, onProgress and onError do
                // nothing, so a failed upload leaves mHeader and the button unchanged.
                AliyunUploadHelper.getInstance(getContext()).uploadOssFiles(ImageUtil.getUploadBucket(false), list, false, "mokemen/head/", new UploadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onProgress(long progress, long total) {
                    }

                    @Override
                    public void onResponse(int code, String message, List<String> urls) {
                        // Code 0 with at least one URL counts as success; the work is posted to
                        // the UI thread so views update on the main thread, whatever thread
                        // delivers this callback.
                        if (code == 0 && !ListUtil.isEmpty(urls)) {
                            runOnUiThread(() -> {
                                mHeader = urls.get(0);
                                Tools.loadCircleImgScale(getContext(), mHeader, ivUserFirstEditHeader);
                                checkSubmit();
                            });
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }
        }
    }

    @Override
    protected boolean isWhiteTheme() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
