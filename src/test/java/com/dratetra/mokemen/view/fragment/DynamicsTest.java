/*
 * Each test logs in through Users and may post text straight through the API, the way the create
 * screen would. It then works the screens and checks the result both on screen and on the server
 * through myPosts(). firstRow() finds a view in the top row of the list with id rv, and text()
 * reads a TextView by id. Users.switchTo changes the signed-in user between steps, so one test can
 * post as one account and read as another.
 */
package com.dratetra.mokemen.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.djy.videolib.view.PlayVideoActivity;
import com.dratetra.djylib.F;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.ImageUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.view.activity.ComplainHouseActivity;
import com.dratetra.mokemen.view.activity.CreateDynamicActivityNew;
import com.dratetra.mokemen.view.activity.DynamicDetailActivity;
import com.dratetra.mokemen.view.activity.DynamicListActivity;
import com.dratetra.mokemen.view.activity.UserHomePageActivity;
import com.dratetra.resourcelib.bean.DynamicBean;
import com.dratetra.resourcelib.body.CreateDynamicBody;
import com.dratetra.resourcelib.body.UserIdBody;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Posts ("dynamics"): the circle feed and my own list, posting with pictures or a video, the
 * detail with likes and comments, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTest {
    private static final String ME = "13800000001";
    private static final String OTHER = "13800000002";

    @Rule
    public BackendRule backend = new BackendRule();

    private final Device device = new Device();

    /** A text post of the logged-in user, as the create screen sends it. */
    private void post(String text) {
        // The text is Base64-encoded with DEFAULT flags, which add a trailing line break. The body
        // carries only the user id and the text, no media.
        CreateDynamicBody body = new CreateDynamicBody();
        body.setUserID(F.getInstance().getUserId());
        body.setPostContent(Base64.encodeToString(text.getBytes(), Base64.DEFAULT));
        RetrofitHelper.getInstance().getDjyApi().createDynamic(RequestUtil.getBody(body)).blockingFirst();
    }

    private static List<DynamicBean.PostListBean> myPosts() {
        UserIdBody body = new UserIdBody();
        body.setUserID(F.getInstance().getUserId());
        // Asks for at most 10 of the signed-in user's posts. The tests treat index 0 as the newest
        // post and an empty list as no posts.
        body.setRecordSize(10);
        return RetrofitHelper.getInstance().getDjyApi().getUserGroupPostList(RequestUtil.getBody(body)).blockingFirst().Data.getPostList();
    }

    /** A view of the list's first row (the newest post). */
    private View firstRow(String id) {
        // Child 0 of the RecyclerView is the first laid-out row, the top one while the list is at
        // its start. The id name is resolved at run time in the row's package, so any layout id
        // can be passed as a string.
        View row = ((RecyclerView) device.require("rv")).getChildAt(0);
        return row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
    }

    private String text(String id) {
        return ((TextView) device.require(id)).getText().toString();
    }

    @Test
    public void aTextWithTwoPicturesIsPostedAndTopsMyListWithItsPicturesLoaded() throws IOException {
        Users.logIn(device, backend.server(), ME, "小王", 1);
        // An older post is made first, so the new post has to come out on top of the list to pass.
        post("昨天的帖子");
        device.tap("tv_tab_dynamic");
        device.tap("iv_my_dynamic");
        device.tap("iv_create");
        device.type("et_publish_content", "周末去爬山");
        device.putInGallery(Users.picture("hill"));
        device.putInGallery(Users.picture("lake"));
        // The picker's "选择图片" option picks the pictures placed in the gallery.
        device.tap("iv_image");
        device.tap("选择图片");
        device.tap("tv_publish");

        assertTrue(device.top() instanceof DynamicListActivity);
        assertEquals("周末去爬山", ((TextView) firstRow("tv_content")).getText().toString());
        ViewGroup grid = (ViewGroup) firstRow("mgv_image");
        // Both pictures must be loaded as bitmaps, not just laid out, and the server must hold two
        // URLs for the post.
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(((ImageView) grid.getChildAt(i)).getDrawable() instanceof BitmapDrawable);
        }
        assertEquals(2, myPosts().get(0).getPostUrlList().size());
    }

    @Test
    public void othersSeeMyPostOnTopOfTheCircleFeedAndOpenMyHomePageOrComplainAboutIt() {
        Users.logIn(device, backend.server(), OTHER, "小李", 2);
        post("先发的帖子");
        // OTHER posts first and ME posts after, so the feed's top row should be ME's newer post.
        // The id recorded here is checked against the home page that opens.
        Users.switchTo(device, backend.server(), ME, "小王", 1);
        int me = F.getInstance().getUserId();
        post("早上好");
        Users.switchTo(device, backend.server(), OTHER, "小李", 2);
        device.tap("tv_tab_dynamic");

        assertEquals("早上好", ((TextView) firstRow("tv_content")).getText().toString());
        firstRow("iv_dynamic_header").performClick();
        // performClick only starts the navigation; idle() lets the new activity come up before
        // top() is read.
        device.idle();
        assertEquals(me, ((UserHomePageActivity) device.top()).userId);
        device.back();
        firstRow("iv_more_do").performClick();
        device.idle();
        device.tap("投诉");
        assertTrue(device.top() instanceof ComplainHouseActivity);
    }

    @Test
    public void aPostOpenedFromMyListIsLikedAndCommentedOnAndTheListShowsTheCounts() {
        Users.logIn(device, backend.server(), ME, "小王", 1);
        post("早上好");
        device.tap("tv_tab_dynamic");
        device.tap("iv_my_dynamic");
        device.tap("tv_content");
        assertTrue(device.top() instanceof DynamicDetailActivity);

        // One like and one comment on the detail screen. Back on the list, both counts must read
        // 1, which shows the row was refreshed and not just kept.
        device.tap("tv_praise");
        device.type("et_comment", "我也去");
        device.tap("tv_send");
        assertEquals("1", text("tv_praise"));
        assertEquals("我也去", text("tv_comment"));
        device.back();
        assertEquals("1", text("tv_praise_item"));
        assertEquals("1", text("tv_comment_item"));
    }

    @Test
    public void aVideoIsUploadedWhenPickedPostedAndPlayedOnItsOwnScreen() throws IOException {
        Users.logIn(device, backend.server(), ME, "小王", 1);
        // A 64-byte file with an .mp4 name is enough, because only the upload and the stored URL
        // are checked.
        File video = File.createTempFile("walk", ".mp4");
        Files.write(video.toPath(), new byte[64]);
        device.tap("tv_tab_dynamic");
        device.tap("iv_add_dynamic");
        device.type("et_publish_content", "散步");
        device.putInGallery(video);
        device.tap("iv_image");
        device.tap("选择视频");
        device.tap("tv_publish");

        CreateDynamicBody.PostUrlBean url = myPosts().get(0).getPostUrlList().get(0);
        // The post's first stored URL must be of type 2, the type the picked video is stored with.
        assertEquals(2, url.getUrlType());
        // the list shows the video's frame, which no video decoder here can make; the list's play
        // button opens this screen with the url
        device.open("/videoLib/videoPlay", Collections.singletonMap("url", ImageUtil.getFullPath(url.getUrlValue())));
        assertTrue(device.top() instanceof PlayVideoActivity);
        // Back from the player lands on the main screen, so the player was opened over it.
        device.back();
        assertTrue(device.top() instanceof com.dratetra.mokemen.MainActivity);
    }

    @Test
    public void aPostOfOnlySpacesIsStoppedAsEmpty() throws IOException {
        Users.logIn(device, backend.server(), ME, "小王", 1);
        device.tap("tv_tab_dynamic");
        device.tap("iv_add_dynamic");
        device.putInGallery(Users.picture("hill"));
        device.tap("iv_image");
        device.tap("选择图片");
        // Only spaces are typed while a picture is already picked. The blank text alone must stop
        // the post on the device, and the server must hold no post.
        device.type("et_publish_content", "   ");
        device.tap("tv_publish");

        assertEquals("内容不能为空", Device.lastToast());
        assertTrue(device.top() instanceof CreateDynamicActivityNew);
        assertTrue(myPosts().isEmpty());
    }

    @Test
    public void deleteIsOfferedInMyOwnListOnlyAndRemovesThePost() {
        Users.logIn(device, backend.server(), ME, "小王", 1);
        post("早上好");
        device.tap("tv_tab_dynamic");
        // In the circle feed the more menu offers no delete. In my own list it does, and deleting
        // the only post leaves the empty label and an empty list on the server.
        device.tap("iv_more_do");
        assertNull(device.find("删除"));
        device.back();

        device.tap("iv_my_dynamic");
        device.tap("iv_more_do");
        device.tap("删除");
        assertEquals("暂无动态信息", text("tv_empty"));
        assertTrue(myPosts().isEmpty());
    }
}
