/*
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize): the share platforms (WeChat, QQ)
 * can't be reached here, so open() records what was shared (shared(), for tests) and reports
 * success as if the user had picked the first platform of the display list: onStart, then
 * onResult, posted to the main thread. Only the members the app calls, plus the record.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    /** One share: the page and the platform it went to. */
    public static final class Shared {
        public final SHARE_MEDIA platform;
        public final String url;
        public final String title;
        public final String description;
        /** The thumbnail's drawable resource, 0 when none. */
        public final int thumbResId;

        Shared(SHARE_MEDIA platform, UMWeb web) {
            this.platform = platform;
            this.url = web != null ? web.toUrl() : null;
            this.title = web != null ? web.getTitle() : null;
            this.description = web != null ? web.getDescription() : null;
            this.thumbResId = web != null && web.getThumbImage() != null ? web.getThumbImage().getResId() : 0;
        }

        @Override
        public String toString() {
            return platform + " " + url + " \"" + title + "\" \"" + description + "\"";
        }
    }

    private static final List<Shared> SHARED = Collections.synchronizedList(new ArrayList<>());

    private UMWeb web;
    private List<SHARE_MEDIA> displayList = Collections.emptyList();
    private UMShareListener listener;

    /**
     * The activity is ignored here, unlike the library's ShareAction, which keeps it to show the
     * share board and open the platform apps from it.
     */
    public ShareAction(Activity activity) {
    }

    /** What was shared so far in this process, oldest first. */
    public static List<Shared> shared() {
        synchronized (SHARED) {
            return new ArrayList<>(SHARED);
        }
    }

    public static void clearShared() {
        SHARED.clear();
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = Arrays.asList(platforms);
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The board config is ignored and no board is shown, unlike the library, whose open(config)
     * shows the share board styled by config and waits for the user to pick a platform.
     */
    public void open(ShareBoardConfig config) {
        SHARE_MEDIA platform = displayList.isEmpty() ? SHARE_MEDIA.WEIXIN : displayList.get(0);
        SHARED.add(new Shared(platform, web));
        UMShareListener callback = listener;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onStart(platform);
                callback.onResult(platform);
            });
        }
    }
}
