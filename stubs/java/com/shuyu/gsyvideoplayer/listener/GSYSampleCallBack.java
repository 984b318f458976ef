/*
 * Stand-in for GSYSampleCallBack (GSYVideoPlayer, com.shuyu.gsyvideoplayer.listener): the player
 * events a subclass may override, each doing nothing by default. The stand-in player never
 * prepares or goes full screen, so it never calls them. Only the members the app overrides.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
