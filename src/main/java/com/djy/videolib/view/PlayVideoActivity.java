/*
 * Full-screen video screen reached through the router path. It builds the player view in code,
 * starts the url from its intent, keeps playback in step with the activity's lifecycle, and
 * releases the library's shared player when it is destroyed.
 */
package com.djy.videolib.view;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.djy.videolib.widget.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Plays the video at the url extra on the whole screen; its back button closes the screen.
 */
@Route(path = "/videoLib/videoPlay")
public class PlayVideoActivity extends AppCompatActivity {
    private SampleCoverVideo mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player is the whole content view, so no layout file is inflated.
        mPlayer = new SampleCoverVideo(this);
        setContentView(mPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mPlayer.setUp(getIntent().getStringExtra("url"), true, "");
        mPlayer.getBackButton().setOnClickListener(v -> finish());
        mPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keep the video from playing while the screen is
        // hidden.
        mPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the playback held by the library's shared manager once the screen goes away.
        GSYVideoManager.releaseAllVideos();
    }
}
