/*
 * Lets the user write a post and attach either up to nine images or one video, then submits it
 * through the presenter. initView sets up the text watcher, the image grid and its tap handling.
 * Picked media come back in onActivityResult, which either grows the image list or switches to the
 * video preview and starts the video upload at once. Publishing images first uploads them, and
 * uploadImageSuccess then builds the request from the returned URLs. Publishing a video builds the
 * request directly from URLs stored by the earlier upload. A successful create posts
 * RefreshMyDynamic on EventBus and closes the screen.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dratetra.djylib.util.KeyBoardUtil;
import com.dratetra.djylib.util.L;
import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.util.ScreenUtils;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.StorageUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.djylib.util.UrlUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.adapter.SelectImageAdapter;
import com.dratetra.mokemen.contract.CreateDynamicContract;
import com.dratetra.mokemen.presenter.CreateDynamicPresenterNew;
import com.dratetra.resourcelib.body.CreateDynamicBody;
import com.dratetra.resourcelib.event.RefreshMyDynamic;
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
 * Opened through the ARouter path below. The upload and create steps run in the presenter, and the
 * two contract callbacks at the end of the class carry the flow on in this screen.
 */
@Route(path = "/app/createDynamicNew")
public class CreateDynamicActivityNew extends BaseActivity<CreateDynamicContract.Presenter> implements CreateDynamicContract.View {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_publish_to)
    TextView tvPublishTo;
    @BindView(R.id.tv_publish_title)
    TextView tvPublishTitle;
    @BindView(R.id.tv_publish)
    TextView tvPublish;

    @BindView(R.id.et_publish_content)
    EditText etPublishContent;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;

    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(com.dratetra.djylib.R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.group_video)
    Group groupVideo;

    @BindView(com.dratetra.djylib.R.id.nsv)
    NestedScrollView mNsv;
    private SelectImageAdapter selectImageAdapter;
    /**
     * Backs the image grid. Its last entry is the empty LocalMedia added in initView, which stands
     * for the add tile, so size() > 1 means at least one real image was picked.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    /**
     * Both stay empty strings until uploadImageSuccess stores the URLs from a video upload. The
     * first URL becomes videoPath; the second, if present, becomes localPath, which is later read
     * for the video's width and height.
     */
    private String videoPath = "";//视频地址
    private String localPath = "";
    /**
     * Non-null once a video has been picked. It then counts as media in the publish check, and
     * uploadImageSuccess only stores URLs instead of creating the post.
     */
    private LocalMedia videoLocalMedia;
    /**
     * Filled by ARouter.inject in initView from the extra named groupId and sent as the post's
     * group ID.
     */
    @Autowired(name = "groupId")
    int groupId;
    /**
     * Image-or-video chooser, built on first use and reused afterwards.
     */
    private SmartPopupWindow smartPopupWindow;

    @Override
    protected CreateDynamicPresenterNew getPresenter() {
        return new CreateDynamicPresenterNew();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before anything reads groupId, which otherwise keeps the int default of 0.
        ARouter.getInstance().inject(this);
        initEditText();
        AliyunUploadHelper.getInstance(getContext());
        SetTextUtil.setText(tvTextCount, String.format(getString(R.string.common_content_count), "0"));
        // Seeds the placeholder that stays at the end of the list; inserts go before it and it is
        // never deleted.
        mLocalMediaList.add(new LocalMedia());
        selectImageAdapter = new SelectImageAdapter(getContext(), mLocalMediaList);
        // The cap of nine matches toSelectImage, whose limit of 10 - size() leaves room for nine
        // real images beside the placeholder.
        selectImageAdapter.setCount(9);
        RecyclerViewBuilder.getInstance().createGrid(getContext(), rvImage, selectImageAdapter, 3);
        selectImageAdapter.setOnItemClickListener((position, view) -> {
            if (!ListUtil.isEmpty(mLocalMediaList)) {
                // The add tile is the last position and has an empty path. A tap on it starts a
                // new selection; any other tap deletes or previews.
                if (position == mLocalMediaList.size() - 1 && TextUtils.isEmpty(mLocalMediaList.get(mLocalMediaList.size() - 1).getPath())) {
                    if (mLocalMediaList.size() > 1) {//之前已经选择过图片,直接调相册
                        toSelectImage();
                    } else {
                        // With no images yet a video may still be chosen, so a popup offers both
                        // pickers. Each button opens its picker and dismisses the popup.
                        if (smartPopupWindow == null) {
                            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_select_image_video, null);
                            TextView tvSelectImage = contentView.findViewById(R.id.tv_select_image);
                            TextView tvSelectVideo = contentView.findViewById(R.id.tv_select_video);
                            tvSelectImage.setOnClickListener(v -> {
                                toSelectImage();
                                smartPopupWindow.dismiss();
                            });
                            tvSelectVideo.setOnClickListener(v -> {
                                toSelectVideo();
                                smartPopupWindow.dismiss();
                            });
                            smartPopupWindow = SmartPopupWindow.Builder.build(this, contentView)
                                    .setSize((int) (ScreenUtils.getScreenWidth(this) * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT)
                                    .setAlpha(0.5f).setOutsideTouchDismiss(true)
                                    .createPopupWindow();
                        }
                        // The keyboard is closed before the popup is centred over the scroll view.
                        KeyBoardUtil.closeKeyboard(this);
                        smartPopupWindow.showAtLocation(mNsv, Gravity.CENTER, 0, 0);
                    }

                } else {
                    // Removing an image re-checks the publish button, because removing the last
                    // image must disable it.
                    if (view.getId() == com.djy.videolib.R.id.iv_delete) {
                        mLocalMediaList.remove(position);
                        selectImageAdapter.notifyDataSetChanged();
                        changePublishButton(etPublishContent.getText().toString().trim());
                    } else {

                        // The preview gets a copy without the trailing placeholder, so position
                        // still points at the same image. For example, with [a, b, add], a tap on
                        // b previews index 1 of [a, b].
                        List<LocalMedia> selectedLocalMedia = new ArrayList<>(mLocalMediaList);
                        selectedLocalMedia.remove(selectedLocalMedia.size() - 1);
                        PictureSelector.create(this)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(false)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectedLocalMedia);
                    }
                }
            }
        });
        // Starts disabled, since there is no text and no media yet.
        changePublishButton("");
    }

    /**
     * Picks a single video. It reuses CHOOSE_REQUEST, so onActivityResult tells video from images
     * by the MIME type of the first result.
     */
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
     * The limit counts the list with its placeholder. With only the placeholder it is 10 - 1 = 9;
     * with three images picked it is 10 - 4 = 6.
     */
    private void toSelectImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(10 - mLocalMediaList.size())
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
     * Each edit refreshes the character count and re-evaluates the publish button with the
     * untrimmed text.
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
                SetTextUtil.setText(tvTextCount, String.format(getString(R.string.common_content_count), "" + s.length()));
                changePublishButton(s.toString());
            }
        });
    }

    /**
     * Enables and selects the button only when the text is non-empty and there is at least one
     * image or a video. Every other case falls through to disabling it.
     */
    private void changePublishButton(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (mLocalMediaList.size() > 1 || videoLocalMedia != null) {
                tvPublish.setSelected(true);
                tvPublish.setEnabled(true);
                return;
            }
        }
        tvPublish.setSelected(false);
        tvPublish.setEnabled(false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_create_dynamic_new;
    }

    @OnClick({R.id.iv_close, R.id.tv_publish, com.dratetra.djylib.R.id.iv_video})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case com.dratetra.djylib.R.id.iv_video:
                // Plays the picked local video; without one the tap does nothing.
                if (videoLocalMedia != null) {
                    PictureSelector.create(this).externalPictureVideo(videoLocalMedia.getPath());
                }
                break;
            case R.id.tv_publish:
                // The text is trimmed here, so whitespace alone is refused with a toast even when
                // the button is enabled.
                if (TextUtils.isEmpty(etPublishContent.getText().toString().trim())) {
                    ToastUtil.showToast("内容不能为空");
                } else if (mLocalMediaList.size() > 1 || videoLocalMedia != null) {
                    // Images are checked before video. They are uploaded first, and the post is
                    // created in uploadImageSuccess once their URLs return.
                    if (mLocalMediaList.size() > 1) {
                        presenter.uploadImage(mLocalMediaList);
                    } else if (videoLocalMedia != null) {
                        CreateDynamicBody createDynamicBody = getCreateDynamicBody();
                        List<CreateDynamicBody.PostUrlBean> postUrl = new ArrayList<>();
                        CreateDynamicBody.PostUrlBean postUrlBean = new CreateDynamicBody.PostUrlBean();
                        postUrlBean.setUrlType(2);
                        postUrlBean.setUrlValue(videoPath);
                        // Width and height are read from the file at localPath. extractMetadata
                        // returns strings, which Integer.parseInt converts.
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            mmr.setDataSource(new File(localPath).getAbsolutePath());
                            postUrlBean.setWidth(Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                            postUrlBean.setHeight(Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                        } catch (Exception e) {
                            L.D("video-width" + e.getMessage());
                        } finally {
                            // The retriever is released on every path; the IOException that
                            // release() declares is ignored.
                            try { mmr.release(); } catch (java.io.IOException ignored) { }
                        }
                        postUrl.add(postUrlBean);

                        createDynamicBody.setPostUrlList(postUrl);
                        presenter.createDynamic(createDynamicBody);
                    } else {
                        CreateDynamicBody createDynamicBody = getCreateDynamicBody();
                        presenter.createDynamic(createDynamicBody);
                    }
                } else {
                    ToastUtil.showToast("请上传照片或者上传一个视频");
                }
                break;
        }
    }

    @Override
    public void createDynamicSuccess(int id) {
        EventBus.getDefault().post(new RefreshMyDynamic());
        finish();
    }

    /**
     * Fills the fields shared by image and video posts; callers add the media list themselves.
     */
    @NotNull
    private CreateDynamicBody getCreateDynamicBody() {
        String content = etPublishContent.getText().toString().trim();
        // The trimmed text is turned into bytes with the platform default charset and
        // Base64-encoded with the DEFAULT flag, which adds line breaks. For example, "hi" becomes
        // "aGk=" followed by a newline.
        content = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
        CreateDynamicBody createDynamicBody = new CreateDynamicBody();
        // Reads the stored "Gender" value, passing 1 as the default.
        createDynamicBody.setGender(StorageUtil.getInt("Gender", 1));
        createDynamicBody.setPostContent(content);
        createDynamicBody.setUserID(F.getInstance().getUserId());
        createDynamicBody.setGroupID(groupId);
        return createDynamicBody;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave all state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> takeImages = PictureSelector.obtainMultipleResult(data);
                    // Only the first result's MIME type is checked; a video switches the screen
                    // from the image grid to the video preview.
                    if (!ListUtil.isEmpty(takeImages) && PictureMimeType.isHasVideo(takeImages.get(0).getMimeType())) {
                        rvImage.setVisibility(View.GONE);
                        groupVideo.setVisibility(View.VISIBLE);
                        videoLocalMedia = takeImages.get(0);
                        presenter.uploadImage(takeImages);
                        String path;
                        // Above Android P the thumbnail uses the path from getAndroidQToPath;
                        // otherwise it uses getPath.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            path = takeImages.get(0).getAndroidQToPath();
                        } else {
                            path = takeImages.get(0).getPath();
                        }
                        GlideApp.with(getContext()).load(UrlUtil.getWholeImageUrl(path))
                                .placeholder(R.drawable.common_default_rectangle)
                                .into(ivVideo);

                    } else {
                        // New images go just before the placeholder. For example, from [a, add],
                        // picking b and c inserts at index 1, giving [a, b, c, add].
                        mLocalMediaList.addAll(mLocalMediaList.size() - 1, takeImages);
                        selectImageAdapter.notifyDataSetChanged();
                    }
                    // Re-checked after either branch, since both kinds of media can enable
                    // publishing.
                    changePublishButton(etPublishContent.getText().toString().trim());
                    break;
            }
        }
    }

    @Override
    public void uploadImageSuccess(List<String> uploadUrl) {
        hideProgress();
        // For a video, the URLs are only stored; the post is created later from the publish
        // button.
        if (videoLocalMedia != null) {
            if (!ListUtil.isEmpty(uploadUrl)) {
                videoPath = uploadUrl.get(0);
                if (uploadUrl.size() > 1) {
                    localPath = uploadUrl.get(1);
                }
            }
        } else {
            // If images return no URLs, a failure toast is shown and no post is created.
            if (ListUtil.isEmpty(uploadUrl)) {
                ToastUtil.showToast(getString(R.string.common_picture_upload_failed));
                return;
            }
            CreateDynamicBody createDynamicBody = getCreateDynamicBody();
            if (!ListUtil.isEmpty(uploadUrl)) {
                List<CreateDynamicBody.PostUrlBean> postUrl = new ArrayList<>();
                // Each image URL becomes its own entry with urlType 1, in the order returned.
                for (String url : uploadUrl) {
                    CreateDynamicBody.PostUrlBean postUrlBean = new CreateDynamicBody.PostUrlBean();
                    postUrlBean.setUrlType(1);
                    postUrlBean.setUrlValue(url);
                    postUrl.add(postUrlBean);
                }
                createDynamicBody.setPostUrlList(postUrl);
            }

            presenter.createDynamic(createDynamicBody);
        }

    }
}
