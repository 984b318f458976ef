/*
 * Stand-in for GSYVideoManager (GSYVideoPlayer, com.shuyu.gsyvideoplayer): the real player needs
 * ijkplayer's native libraries, so nothing ever plays here, there is no full-screen player to go
 * back from, and pausing, resuming and releasing have nothing to act on. Only the members the app
 * calls.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private boolean needMute;

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** Leaves full screen if a player is in it: never here, so false (Back goes on as usual). */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void releaseAllVideos() {
    }
}
