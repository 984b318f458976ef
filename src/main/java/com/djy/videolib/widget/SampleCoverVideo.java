/*
 * Video player view that adds a centre-cropped cover image. The cover is made on first use and
 * handed to the player as its thumbnail view, so the picture shows until playback starts.
 */
package com.djy.videolib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video player with a cover picture shown until the video plays.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private ImageView mCoverImage;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the cover only once; later calls return the same view, so setThumbImageView runs a
     * single time.
     */
    private ImageView cover() {
        if (mCoverImage == null) {
            mCoverImage = new ImageView(getContext());
            mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setThumbImageView(mCoverImage);
        }
        return mCoverImage;
    }

    public void setCoverImage(Drawable drawable) {
        cover().setImageDrawable(drawable);
    }
}
