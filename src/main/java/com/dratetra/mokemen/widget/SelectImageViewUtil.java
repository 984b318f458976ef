/*
 * Connects a SelectImageView to a gallery picker and a full-screen image pager. bindView sets the
 * view's limit and listener. The add button opens PictureSelector's gallery, and tapping an image
 * opens ImagePagerActivity for a result. The hosting activity passes results to onActivityResult,
 * which either adds returned image paths or replaces the images after an edit. Both request codes
 * are static, so setting them through one instance changes them for every instance.
 */
package com.dratetra.mokemen.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.dratetra.djylib.util.GlideEngine;
import com.dratetra.djylib.util.KeyBoardUtil;
import com.dratetra.djylib.widget.SelectImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.photoview.ImagePagerActivity;

public class SelectImageViewUtil {
    private SelectImageView mSelectImageView;
    public static int SELECT_IMAGE_WITHOUT_LIMIT = -1;
    public static int NO_LIMIT_COUNT = Integer.MAX_VALUE;

    public static int mRequestCode=9993;

    public static int addRequestCode=1003;

    public void setRequestCode(int requestCode){
        mRequestCode=requestCode;
    }
    public void setaddRequestCode(int requestCode){
        addRequestCode=requestCode;
    }
    private boolean mHasCamera = true;
    private int mLimit;

    public void setHasCamera(boolean hasCamera) {
        mHasCamera = hasCamera;
    }

    public void bindView(Activity context, SelectImageView selImageView, int maxCount) {
        bindView(context, selImageView, maxCount, 20);
    }

    /**
     * Throws NullPointerException when context or selImageView is null, and also when maxCount is
     * below 1. maxCount becomes both the view's limit and the gallery's maximum.
     */
    public void bindView(final Activity context, SelectImageView selImageView, int maxCount, int limit) {
        if (context == null) {
            throw new NullPointerException("context not allow null");
        }

        if (selImageView == null) {
            throw new NullPointerException("selectImageView not allow null");
        }

        if (maxCount < 1) {
            throw new NullPointerException("maxCount must more than 0");
        }

        mSelectImageView = selImageView;
        mLimit = maxCount;
        mSelectImageView.setLimit(mLimit);
        mSelectImageView.setSelectImageListener(new SelectImageView.OnImageClickListener() {
            @Override
            public void onAddClick() {
                //关闭软键盘
                KeyBoardUtil.closeKeyboard(context);
                // The result returns to context under PictureConfig.CHOOSE_REQUEST. With mLimit 1
                // the gallery runs in single mode, and above 1 in multiple mode. Cropping is
                // free-style from a 1:1 ratio, and output is compressed at quality 80.
                PictureSelector.create(context)
                        .openGallery(PictureMimeType.ofAll())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(mLimit)
                        .imageSpanCount(4)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .selectionMode(mLimit > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                        .enableCrop(true)
                        .compress(true)
                        .compressQuality(80)
                        .withAspectRatio(1, 1)
                        .isGif(true)
                        .freeStyleCropEnabled(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void onImageClick(List<String> images, int show_position) {
                if (images == null)
                    return;
                Intent intent = new Intent(context, ImagePagerActivity.class);
                intent.putExtra("image_index", show_position);
                intent.putStringArrayListExtra("image_urls", (ArrayList<String>) images);
                intent.putExtra("type","SelectImage");
                context.startActivityForResult(intent,addRequestCode);
            }
        });

    }

    /**
     * data must be non-null, and bindView must have run first. Under mRequestCode the
     * 'select_result' paths are added to the view. Under addRequestCode the images are replaced
     * only when the pager reports isEdit true.
     */
    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == mRequestCode) {
            ArrayList<String> selectImages = data.getStringArrayListExtra("select_result");
            mSelectImageView.addList(selectImages, false);
        }else if(requestCode == addRequestCode){
            ArrayList result = data.getParcelableArrayListExtra("selectImage");
            boolean isEdit=data.getBooleanExtra("isEdit",false);
            if(isEdit) {
                mSelectImageView.refreshImage(result);
            }
        }
    }
}
