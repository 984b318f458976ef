/*
 * Composes and publishes a post that needs at least 50 trimmed characters of text and one or more
 * pictures, using CreateDynamicPresenter for uploads and creation. Picked media comes back through
 * onActivityResult. Images are inserted into mLocalMediaList ahead of a trailing empty LocalMedia
 * that serves as the grid's add cell, while a picked video switches the layout to the video group
 * and is uploaded at once. Publishing validates the text and pictures and uploads the list, and
 * uploadImageSuccess turns the returned URLs into a CreateDynamicBody for createDynamic. On
 * success a RefreshMyMarriage event is posted and the screen closes.
 */
package com.dratetra.mokemen.view.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Build;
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gavin.com.smartpopupwindow.SmartPopupWindow;
import com.dratetra.djylib.F;
import com.dratetra.djylib.GlideApp;
import com.dratetra.djylib.base.recyclerview.RecyclerViewBuilder;
import com.dratetra.djylib.base.view.BaseActivity;
import com.dratetra.djylib.http.AliyunUploadHelper;
import com.dratetra.djylib.util.GlideEngine;
import com.dratetra.djylib.util.L;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.StorageUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.djylib.util.UrlUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.adapter.SelectImageAdapter;
import com.dratetra.mokemen.contract.CreateDynamicContract;
import com.dratetra.mokemen.presenter.CreateDynamicPresenter;
import com.dratetra.resourcelib.body.CreateDynamicBody;
import com.dratetra.resourcelib.event.RefreshMyMarriage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 描述       发布动态
 */
@Route(path = "/app/createDynamic")
public class CreateDynamicActivity extends BaseActivity<CreateDynamicContract.Presenter> implements CreateDynamicContract.View {
    @BindView(R.id.et_publish_content)
    EditText etPublishContent;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;
    @BindView(R.id.tv_publish_to)
    TextView tvPublishTo;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.tv_publish_title)
    TextView tvPublishTitle;
    @BindView(R.id.group_video)
    Group groupVideo;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(com.dratetra.djylib.R.id.iv_video)
    ImageView ivVideo;
    @BindView(com.dratetra.djylib.R.id.nsv)
    NestedScrollView mNsv;

    @Autowired(name = "groupId")
    int groupId;

    private SelectImageAdapter selectImageAdapter;
    private SmartPopupWindow smartPopupWindow;
    /**
     * Picked images followed by exactly one empty LocalMedia placeholder; the placeholder must
     * stay last, because the click handler, the preview copy, the publish check and the insert in
     * onActivityResult all treat the final element as the add cell.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    /**
     * Non-null once a video has been picked; uploadImageSuccess then stores the returned URLs
     * instead of creating the post.
     */
    private LocalMedia videoLocalMedia;
    /**
     * Set in uploadImageSuccess when a video was picked: the first returned string goes here, and
     * the second, if present, goes into localPath.
     */
    private String videoPath = "";//目标视频地址
    private String localPath = "";

    @Override
    protected CreateDynamicPresenter getPresenter() {
        return new CreateDynamicPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        initEditText();
        // Called for its side effect of creating the upload helper with this context; the returned
        // instance is discarded.
        AliyunUploadHelper.getInstance(getContext());
        SetTextUtil.setText(tvTextCount, String.format(getString(R.string.common_content_count), "0"));
        // Seeds the add-cell placeholder, so an empty selection is a list of size 1.
        mLocalMediaList.add(new LocalMedia());
        selectImageAdapter = new SelectImageAdapter(getContext(), mLocalMediaList);
        // The adapter shares this same list object in a three-column grid, so later edits to
        // mLocalMediaList only need notifyDataSetChanged.
        RecyclerViewBuilder.getInstance()
                .createGrid(getContext(), rvImage, selectImageAdapter, 3);
        selectImageAdapter.setOnItemClickListener((position, view) -> {
            if (ListUtil.isEmpty(mLocalMediaList)) {
                return;
            }
            // A tap on the last cell while its path is empty is a tap on the placeholder and opens
            // the picker; any other tap is either the delete icon or a preview.
            if (position == mLocalMediaList.size() - 1 && TextUtils.isEmpty(mLocalMediaList.get(mLocalMediaList.size() - 1).getPath())) {
                toSelectImage();
            } else {
                // The placeholder cannot be removed here, because a tap on it is caught by the
                // branch above.
                if (view.getId() == com.djy.videolib.R.id.iv_delete) {
                    mLocalMediaList.remove(position);
                    selectImageAdapter.notifyDataSetChanged();
                    changePublishButton(etPublishContent.getText().toString().trim());
                } else {
                    // Previews a copy with the placeholder dropped so the viewer sees only real
                    // images; position still matches, because the placeholder always comes after
                    // them.
                    List<LocalMedia> temp = new ArrayList<>(mLocalMediaList);
                    temp.remove(temp.size() - 1);
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .isNotPreviewDownload(false)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, temp);
                }
            }
        });
        changePublishButton("");
    }

    private void toSelectVideo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Limits each pick to the slots left out of three images, since the list size counts the
     * placeholder: with no images 4 - 1 = 3 may be picked, and with two already chosen 4 - 3 = 1.
     */
    private void toSelectImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(4 - mLocalMediaList.size())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .compressQuality(80)
                .withAspectRatio(1, 1)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Keeps the counter in step with the raw text length, which includes leading and trailing
     * spaces; the publish check counts the trimmed text, so the two can differ.
     */
    private void initEditText() {
        etPublishContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SetTextUtil.setText(tvTextCount, String.format(getString(R.string.common_content_count), s.length() + ""));

            }
        });
    }

    /**
     * Dispatches the close button, the video thumbnail (played externally only when a video was
     * picked) and the publish button.
     */
    @OnClick({R.id.iv_close, com.dratetra.djylib.R.id.iv_video, R.id.tv_publish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case com.dratetra.djylib.R.id.iv_video:
                if (videoLocalMedia != null) {
                    PictureSelector.create(this).externalPictureVideo(videoLocalMedia.getPath());
                }
                break;
            // The checks run in order and stop at the first failure: empty trimmed text, fewer
            // than 50 UTF-16 characters, then no picture, where a size of 1 means only the
            // placeholder is present.
            case R.id.tv_publish:
                String content = etPublishContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast("内容不能为空");
                    return;
                }
                if (content.length() < 50) {
                    ToastUtil.showToast("内容不能少于50字");
                    return;
                }
                if (mLocalMediaList.size() <= 1) {
                    ToastUtil.showToast("请上传照片");
                    return;
                }
                if (mLocalMediaList.size() > 1) {
                    // Passes the whole list, placeholder included; publishing continues in
                    // uploadImageSuccess when the upload reports back.
                    presenter.uploadImage(mLocalMediaList);
                } else {
                    if (videoLocalMedia != null) {
                        CreateDynamicBody body = getCreateDynamicBody();
                        List<CreateDynamicBody.PostUrlBean> urlBeanList = new ArrayList<>();
                        CreateDynamicBody.PostUrlBean postUrlBean = new CreateDynamicBody.PostUrlBean();
                        postUrlBean.setUrlType(2);
                        postUrlBean.setUrlValue(videoPath);
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        try {
                            media.setDataSource(new File(localPath).getAbsolutePath());
                            postUrlBean.setWidth(Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                            postUrlBean.setHeight(Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                        } catch (Exception e) {
                            L.D("video-width" + e.getMessage());
                        } finally {
                            try { media.release(); } catch (java.io.IOException ignored) { }
                        }
                        urlBeanList.add(postUrlBean);
                        body.setPostUrlList(urlBeanList);
                        presenter.createDynamic(body);
                    } else {
                        CreateDynamicBody body = getCreateDynamicBody();
                        presenter.createDynamic(body);
                    }
                }
                break;
        }
    }

    @NotNull
    private CreateDynamicBody getCreateDynamicBody() {
        String content = etPublishContent.getText().toString().trim();
        CreateDynamicBody body = new CreateDynamicBody();
        body.setGender(StorageUtil.getInt("Gender", 1));
        body.setContent(Base64.encodeToString(content.getBytes(), Base64.DEFAULT));
        body.setUserID(F.getInstance().getUserId());
        return body;
    }

    private void changePublishButton(String content) {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_create_dynamic;
    }

    /**
     * Handles only a successful CHOOSE_REQUEST; the first item's MIME type decides between the
     * video path and appending to the image grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            // Any video type counts as video; everything else goes to the image list.
            if (!ListUtil.isEmpty(localMediaList) && PictureMimeType.isHasVideo(localMediaList.get(0).getMimeType())) {
                // Swaps the image grid for the video group and starts uploading the video right
                // away, before publish is pressed.
                rvImage.setVisibility(View.GONE);
                groupVideo.setVisibility(View.VISIBLE);
                videoLocalMedia = localMediaList.get(0);
                presenter.uploadImage(localMediaList);
                // Above API 28 the thumbnail loads from the Android Q path, otherwise from the
                // media's plain path.
                String glideUrl = Build.VERSION.SDK_INT > 28 ? localMediaList.get(0).getAndroidQToPath() : localMediaList.get(0).getPath();
                GlideApp.with(getContext())
                        .load(UrlUtil.getWholeImageUrl(glideUrl))
                        .placeholder(R.drawable.common_default_rectangle)
                        .into(ivVideo);
            } else {
                // Inserting at size - 1 keeps the placeholder last: with [placeholder] and two
                // picks the list becomes [a, b, placeholder].
                mLocalMediaList.addAll(mLocalMediaList.size() - 1, localMediaList);
                selectImageAdapter.notifyDataSetChanged();
            }
            changePublishButton(etPublishContent.getText().toString().trim());
        }
    }

    /**
     * The result argument is ignored; the event lets subscribers refresh before this screen
     * finishes.
     */
    @Override
    public void createDynamicSuccess(int result) {
        EventBus.getDefault().post(new RefreshMyMarriage());
        finish();
    }

    /**
     * Both the video pick and the publish button lead here, so videoLocalMedia decides whether the
     * URLs are only stored or turned into the post.
     */
    @Override
    public void uploadImageSuccess(List<String> result) {
        hideProgress();
        if (videoLocalMedia != null) {
            if (!ListUtil.isEmpty(result)) {
                videoPath = result.get(0);
                if (result.size() > 1) {
                    localPath = result.get(1);
                }
            }
        } else {
            // An empty result counts as a failed upload: a toast is shown and no post is created.
            if (ListUtil.isEmpty(result)) {
                ToastUtil.showToast(getString(R.string.common_picture_upload_failed));
                return;
            }
            CreateDynamicBody body = getCreateDynamicBody();
            if (!ListUtil.isEmpty(result)) {
                List<CreateDynamicBody.PostUrlBean> postUrlBeanList = new ArrayList<>();
                // Each returned URL becomes one entry with URL type 1, kept in upload order.
                for (String s : result) {
                    CreateDynamicBody.PostUrlBean postUrlBean = new CreateDynamicBody.PostUrlBean();
                    postUrlBean.setUrlType(1);
                    postUrlBean.setUrlValue(s);
                    postUrlBeanList.add(postUrlBean);
                }
                body.setPicUrlList(postUrlBeanList);
            }
            presenter.createDynamic(body);
        }
    }


}
