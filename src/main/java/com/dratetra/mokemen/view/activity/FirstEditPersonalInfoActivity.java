package com.dratetra.mokemen.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetra.djylib.F;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.http.AliyunUploadHelper;
import com.dratetra.djylib.util.GlideEngine;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.contract.EditPersonalInfoContract;
import com.dratetra.mokemen.presenter.EditPersonalInfoPresenter;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.bean.PersonalInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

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
        // Male is the initial selection, kept in sync with the colour bars set by setSelect.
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
                // The submit button is enabled only with both an avatar URL and a non-empty name;
                // the avatar alone does not re-run this check.
                if (TextUtils.isEmpty(mHeader) || TextUtils.isEmpty(s)) {
                    tvFirstEditLogin.setSelected(false);
                    tvFirstEditLogin.setEnabled(false);
                } else {
                    tvFirstEditLogin.setSelected(true);
                    tvFirstEditLogin.setEnabled(true);
                }
            }
        });

        // Starts disabled since neither avatar nor name is set yet.
        tvFirstEditLogin.setSelected(false);
        tvFirstEditLogin.setEnabled(false);


    }

    /**
     * Colours the two bars so only the chosen gender is highlighted; the TextView selection is set
     * separately by the caller.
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
                        .forResult(188);
                break;
            case R.id.tv_first_edit_login:
                if (TextUtils.isEmpty(mHeader)) {
                    ToastUtil.showToast(getString(R.string.common_please_select_header));
                    return;
                }
                String name = etInputName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(getString(R.string.common_please_input_name));
                    return;
                }
                // Names must be 2 to 12 characters after trimming; "  Al " trims to "Al", length
                // 2, and passes.
                if (name.length() < 2 || name.length() > 12) {
                    ToastUtil.showToast(getString(R.string.common_circle_name_text_limit));
                    return;
                }
                PersonalInfo info = new PersonalInfo();
                info.setUserID(F.getInstance().getUserId());
                info.setIcon(mHeader);
                info.setNickName(name);
                // Gender is encoded as 1 for male and 2 for female, read from the TextView
                // selection state.
                info.setGender(tvMale.isSelected() ? 1 : 2);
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
