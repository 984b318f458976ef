/*
 * Drives the marriage-card screens end to end under Robolectric: each test logs a user in, taps
 * views by their id names on the shared Device, and checks the top activity, view texts or the
 * last toast. vipOnTheWall is the common setup for the VIP cases. The second test posts its card
 * straight through the API and then switches user, so the wall is seen by someone other than the
 * poster. The payment test marks an order paid on the server before posting the pay-result event.
 * JUnit makes a new instance for every test, so the rule and the Device field are new for each
 * one.
 */
package com.dratetra.mokemen.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetra.djylib.F;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.MainActivity;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.view.activity.CreateDynamicActivity;
import com.dratetra.mokemen.view.activity.MarriageActivity;
import com.dratetra.mokemen.view.activity.MyMarriageListActivity;
import com.dratetra.mokemen.view.activity.UserHomePageActivity;
import com.dratetra.resourcelib.body.CreateDynamicBody;
import com.dratetra.resourcelib.event.WXPayResultEvent;

import java.io.IOException;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Marriage cards: the wall, my own cards, posting a card (VIP only), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MarriageTest {
    private static final String ME = "13800000001";
    private static final String OTHER = "13800000002";
    /**
     * Well over fifty characters, so the whole text passes the length check; the last test cuts it
     * to 49 and then 50 characters to land on either side of that limit.
     */
    private static final String CARD = "我今年三十岁，在北京做设计工作，性格开朗，喜欢旅行、摄影和读书，周末常去爬山，希望遇到一位真诚善良、热爱生活的你。";

    @Rule
    public BackendRule backend = new BackendRule();

    private final Device device = new Device();

    /**
     * Looks a view up by its id name and reads its text; it fails with a cast error if that id
     * names something other than a TextView.
     */
    private String text(String id) {
        return ((TextView) device.require(id)).getText().toString();
    }

    /** A VIP user on the marriage wall of the posts tab (the VIP shows once the profile reloads). */
    private void vipOnTheWall(String phone) {
        Users.logIn(device, backend.server(), phone, "小王", 1);
        // makeVip has to come before the tab taps, because the VIP state only shows once the
        // profile reloads on the way through the Mine tab.
        Users.makeVip(backend.server());
        device.tap("tv_tab_mine");
        device.tap("tv_tab_dynamic");
        device.tap("tv_marriage");
    }

    @Test
    public void aVipUserPostsACardWithAPictureAndSeesItInTheirListAndOnTheWall() throws IOException {
        vipOnTheWall(ME);
        device.tap("iv_my_dynamic");
        assertEquals("我的征婚", text("item_head_tv_title"));
        device.tap("iv_create");
        device.type("et_publish_content", CARD);
        // The picture goes into the gallery before iv_image is tapped, since that tap is what
        // picks it.
        device.putInGallery(Users.picture("portrait"));
        device.tap("iv_image");
        device.tap("tv_publish");

        // Publishing returns to the user's own card list, which should now hold this one card with
        // a single picture under mgvImage.
        assertTrue(device.top() instanceof MyMarriageListActivity);
        assertEquals(CARD, text("tv_marriage_content"));
        assertEquals(1, ((ViewGroup) device.require("mgvImage")).getChildCount());
        device.back();
        // The wall is reached a second time from the Mine tab's cl_marriage entry, so both ways in
        // are checked to show the new card.
        device.tap("tv_tab_mine");
        device.tap("cl_marriage");
        assertTrue(device.top() instanceof MarriageActivity);
        assertEquals(CARD, text("tv_marriage_content"));
        // half a minute on the wall, its sound looping and its list scrolling, then back
        long start = System.currentTimeMillis();
        for (int second = 0; second < 30; second++) {
            // Each pass moves the main looper on by one simulated second, so thirty passes stand
            // for half a minute. Real time must stay under 15 seconds, so the wall's repeating
            // work, its sound and scrolling, cannot make idling slow.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue("the wall keeps the device answering", System.currentTimeMillis() - start < 15000);
        }
        device.back();
        assertTrue(device.top() instanceof MainActivity);
    }

    @Test
    public void othersSeeTheCardOnTheWallAndOpenThePostersHomePageButNotInTheirOwnList() {
        vipOnTheWall(ME);
        // Read while the first user is still logged in, because switchTo makes the second user the
        // current one.
        int poster = F.getInstance().getUserId();
        CreateDynamicBody card = new CreateDynamicBody();
        // The content is sent Base64 encoded; the assertion below expects the wall to show the
        // plain text.
        card.setContent(Base64.encodeToString(CARD.getBytes(), Base64.DEFAULT));
        // blockingFirst waits for the reply, so the card exists on the server before the other
        // user opens the wall.
        RetrofitHelper.getInstance().getDjyApi().insertMarriage(RequestUtil.getBody(card)).blockingFirst();
        Users.switchTo(device, backend.server(), OTHER, "小李", 2);
        device.tap("tv_tab_dynamic");
        device.tap("tv_marriage");

        assertEquals(CARD, text("tv_marriage_content"));
        device.tap("iv_marriage_header");
        assertEquals(poster, ((UserHomePageActivity) device.top()).getPersonalDetail().getUserId());
        device.back();
        device.tap("iv_my_dynamic");
        // The second user's own list is empty, because cards are listed only for their poster.
        assertEquals("暂无征婚信息", text("empty"));
    }

    @Test
    public void aUserWithoutVipIsOfferedVipAndMayPostOnceThePaymentIsConfirmed() {
        Users.logIn(device, backend.server(), ME, "小王", 1);
        device.tap("tv_tab_dynamic");
        device.tap("tv_marriage");
        device.tap("submit");
        // No WeChat app is installed under Robolectric, so the pay choice ends in the
        // not-installed toast, while the order is still left on the server.
        device.tap("tv_complete");
        assertEquals("您未安装微信", Device.lastToast());

        // WeChat's pay result screen reports the payment the provider confirmed
        backend.server().markPaid(backend.server().payOrders(F.getInstance().getUserId()).get(0));
        // Posted only after the order is marked paid; get(0) assumes the earlier taps left at
        // least one pay order for this user.
        EventBus.getDefault().post(new WXPayResultEvent(true));
        // Lets the event's handling finish on the main looper before submit is tapped again.
        device.idle();
        device.tap("submit");
        assertTrue(device.top() instanceof CreateDynamicActivity);
    }

    @Test
    public void aCardNeedsATextOfFiftyCharactersAndAPicture() {
        vipOnTheWall(ME);
        // For a VIP, submit opens the create screen directly, as the payment test checks.
        device.tap("submit");
        device.tap("tv_publish");
        // The checks run in a fixed order: empty text, then too short, then a missing picture,
        // each shown as a toast while the create screen stays open.
        assertEquals("内容不能为空", Device.lastToast());
        device.type("et_publish_content", CARD.substring(0, 49));
        device.tap("tv_publish");
        assertEquals("内容不能少于50字", Device.lastToast());
        device.type("et_publish_content", CARD.substring(0, 50));
        device.tap("tv_publish");
        assertEquals("请上传照片", Device.lastToast());
        assertTrue(device.top() instanceof CreateDynamicActivity);
    }
}
