/*
 * Checks the recommended-user cards on the main screen under Robolectric. Each test first seeds
 * users on the server with Users.register, whose boolean is whether the user has an avatar (false
 * in the avatar test) and whose last number is an album picture count (3 in the chat test). It
 * then logs one user in and drives the card stack by taps and swipes. Likes meant to exist before
 * login are made straight through the API with Users.as, so the server holds them when the screen
 * first loads. cards() reads the names in the stack top first.
 */
package com.dratetra.mokemen.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.MainActivity;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.host.Users;
import com.dratetra.mokemen.view.activity.EditPersonalAvatarActivity;
import com.dratetra.resourcelib.body.UserIdBody;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Recommended users on the main screen: the cards, liking, skipping, chatting, and the popups.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    private static final String ME = "13800000001";
    private static final String HER = "13800000002";
    private static final String OTHER = "13800000003";

    @Rule
    public BackendRule backend = new BackendRule();

    private final Device device = new Device();

    /** The names on the cards, the top card first. */
    private List<String> cards() {
        // The stack's children come bottom card first, which is why the names are reversed to put
        // the top card first.
        ViewGroup stack = (ViewGroup) device.require("rv_card");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < stack.getChildCount(); i++) {
            names.add(((TextView) stack.getChildAt(i).findViewById(R.id.tv_user_name)).getText().toString());
        }
        Collections.reverse(names);
        return names;
    }

    private String text(String id) {
        return ((TextView) device.require(id)).getText().toString();
    }

    /**
     * Static, and takes the API of whichever user Users.as runs it for; only the liked id is set,
     * since the sender is that user.
     */
    private static void like(com.dratetra.djylib.http.config.DjyApi api, int userId) {
        UserIdBody body = new UserIdBody();
        body.setLikedUserID(userId);
        api.likeUser(RequestUtil.getBody(body)).blockingFirst();
    }

    @Test
    public void theOtherTwoAreCardsOneIsLikedTheOtherSkippedAndTheCounterCountsDown() {
        Users.register(backend.server(), OTHER, 2, "小兰", false, 0);
        // HER, with an avatar and three pictures, is expected on top above OTHER, as the first
        // assertion checks.
        Users.register(backend.server(), HER, 2, "小红", true, 3);
        int me = Users.register(backend.server(), ME, 1, "小明", true, 0);
        Users.logIn(device, backend.server(), ME);

        assertEquals(Arrays.asList("小红", "小兰"), cards());
        // The day's counter starts at 20 and drops by one on each swipe, whether right or left.
        assertEquals("20", text("tv_swipe_count"));
        // With no newer version set on the server, no update button is shown.
        assertNull("the app is up to date", device.find("version_btn"));
        device.tap("iv_delete");
        assertEquals("已经表达爱意", Device.lastToast());
        device.swipe("rv_card", "right");
        assertEquals(Collections.singletonList("小兰"), cards());
        assertEquals("19", text("tv_swipe_count"));
        device.swipe("rv_card", "left");
        assertEquals("18", text("tv_swipe_count"));

        // no one is left for today: the no-data group, with the VIP offer and the matchmaker
        assertTrue(device.require("group_no_data").isShown());
        assertTrue(device.require("tv_getVip").isShown());
        device.tap("tv_contact");
        device.tap("确定");
        // The confirmed contact tap leaves exactly one help request on the server, whose text
        // begins with this user's id.
        assertEquals(Collections.singletonList(me + " -> 0: "), backend.server().helpRequests());
    }

    @Test
    public void aMutualLikeIsAMatchWhoseSessionIsListedInTheMessages() {
        Users.register(backend.server(), HER, 2, "小红", true, 0);
        int me = Users.register(backend.server(), ME, 1, "小明", true, 0);
        // HER already likes ME before login, so ME's like on her card completes a mutual match.
        Users.as(backend.server(), HER, api -> like(api, me));
        Users.logIn(device, backend.server(), ME);

        device.tap("iv_delete");
        // The match dialog names the other user; back closes it before the messages tab is opened.
        assertEquals("你和小红互相喜欢了对方", text("tv_title"));
        device.back();
        device.tap("tv_tab_message");
        assertNotNull(device.find("小红"));
    }

    @Test
    public void chattingOpensTheSessionWhileTheDayAllowsThenOffersVip() {
        Users.register(backend.server(), HER, 2, "小红", true, 0);
        Users.register(backend.server(), OTHER, 2, "小兰", true, 0);
        // three album pictures give a man one direct chat a day
        Users.register(backend.server(), ME, 1, "小明", true, 3);
        Users.logIn(device, backend.server(), ME);

        // OTHER's card is on top here, so the first chat opens OTHER's session.
        assertEquals("小兰", cards().get(0));
        device.tap("iv_talk");
        assertTrue(device.top() instanceof MessageActivity);
        assertEquals("小兰", text("title"));
        device.back();

        // Skipping brings up the next card, and a second direct chat on the same day stays on the
        // main screen with the VIP offer.
        device.swipe("rv_card", "left");
        device.tap("iv_talk");
        assertTrue(device.top() instanceof MainActivity);
        assertNotNull("the VIP offer", device.find("tv_complete"));
    }

    @Test
    public void whenTheDaysLikesAreUsedUpVipIsOffered() {
        List<Integer> liked = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // The ten phone numbers differ only in their last digit, from 0 to 9.
            liked.add(Users.register(backend.server(), "1390000000" + i, 2, "女" + i, false, 0));
        }
        Users.register(backend.server(), HER, 2, "小红", false, 0);
        Users.register(backend.server(), ME, 1, "小明", true, 0);
        // Ten likes sent as ME before login use up the day's likes, leaving HER as the only card.
        Users.as(backend.server(), ME, api -> liked.forEach(id -> like(api, id)));
        Users.logIn(device, backend.server(), ME);

        assertEquals(Collections.singletonList("小红"), cards());
        device.tap("iv_delete");
        assertNotNull("the VIP offer", device.find("tv_complete"));
    }

    @Test
    public void withoutAnAvatarLikingAsksForOne() {
        Users.register(backend.server(), HER, 2, "小红", true, 0);
        Users.register(backend.server(), ME, 1, "小明", false, 0);
        Users.logIn(device, backend.server(), ME);

        device.tap("iv_delete");
        device.tap("tv_complete_avatar");
        assertTrue(device.top() instanceof EditPersonalAvatarActivity);
    }

    @Test
    public void aNewerVersionOnTheServerOffersTheUpdate() {
        Users.register(backend.server(), ME, 1, "小明", false, 0);
        // A newer version on the server makes the main screen show the update popup with its
        // version name.
        backend.server().setAppVersion(2, "1.1", "http://download.example/mokemen.apk", "修复问题", false);
        Users.logIn(device, backend.server(), ME);

        assertEquals("新版本：1.1", text("tv_version_code"));
        // Closing the popup removes its update button.
        device.tap("version_delete");
        assertNull(device.find("version_btn"));
    }
}
