/*
 * Registers users straight on the server with Users.register, which returns each new user's id,
 * then logs in as one of them and walks from the main screen to another user's home page. The
 * returned ids are used to check whom a like or a matchmaker request came from and went to. The
 * matchmaker requests are read back from the server as formatted strings.
 */
package com.dratetra.mokemen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.host.Users;
import com.dratetra.resourcelib.body.UserIdBody;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user's home page, from a card and from the high-quality list; asking the matchmaker.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageTest {
    /**
     * Only ME ever logs in; HER and OTHER exist only as users to be found on the main screen.
     */
    private static final String ME = "13800000001";
    private static final String HER = "13800000002";
    private static final String OTHER = "13800000003";

    @Rule
    public BackendRule backend = new BackendRule();

    private final Device device = new Device();

    private String text(String id) {
        return ((TextView) device.require(id)).getText().toString();
    }

    @Test
    public void aLikedUserOpenedFromTheHighQualityListIsAskedForThroughTheMatchmaker() {
        // an approved avatar and three album pictures make her a high-quality user
        int her = Users.register(backend.server(), HER, 2, "小红", true, 3);
        // This user has no album pictures, so HER is the only high-quality user and the single tap
        // on cl_user_item opens her page, as tv_name then confirms.
        Users.register(backend.server(), OTHER, 2, "小兰", true, 0);
        int me = Users.register(backend.server(), ME, 1, "小明", true, 0);
        // The like is sent as ME through the API before the app logs in, so the home page opens on
        // a user who is already liked.
        Users.as(backend.server(), ME, api -> {
            UserIdBody like = new UserIdBody();
            like.setLikedUserID(her);
            api.likeUser(RequestUtil.getBody(like)).blockingFirst();
        });
        Users.logIn(device, backend.server(), ME);

        device.tap("tv_high");
        assertEquals("相册3张", text("tv_point"));
        device.tap("cl_user_item");
        assertTrue(device.top() instanceof UserHomePageActivity);
        assertEquals("小红", text("tv_name"));
        assertNull("no like from this list", device.find("iv_delete"));

        device.tap("tv_contact_to");
        assertEquals("小红", text("tv_name"));
        device.type("et_wx", "xiaoming88");
        device.type("et_content", "想认识一下");
        device.tap("tv_contact");
        assertEquals("提交成功", Device.lastToast());
        assertTrue(device.top() instanceof UserHomePageActivity);
        // The server records each request as "<from id> -> <to id>: <message>". Exactly one entry
        // holds the typed message; the typed WeChat id is not part of it.
        assertEquals(Collections.singletonList(me + " -> " + her + ": 想认识一下"), backend.server().helpRequests());
    }

    @Test
    public void fromACardTheHomePageShowsTheProfileLikesAndComplains() {
        // The false flag leaves her without an approved avatar, which this test's contact button
        // relies on at the end.
        Users.register(backend.server(), HER, 2, "小红", false, 0);
        Users.register(backend.server(), ME, 1, "小明", true, 0);
        Users.logIn(device, backend.server(), ME);

        // Her nickname is shown on a card on the main screen, and tapping it by text opens her
        // page.
        device.tap("小红");
        assertTrue(device.top() instanceof UserHomePageActivity);
        assertEquals("金牛座", text("tv_star"));
        assertNotNull("the tags", device.find("居住地："));
        device.tap("iv_delete");
        // The like button on a page opened from a card shows this toast.
        assertEquals("已经表达爱意", Device.lastToast());

        device.tap("iv_more");
        // The complaint option is reached through the more menu by its text, and a saved complaint
        // returns to the home page.
        device.tap("投诉");
        assertEquals("投诉用户", text("tv_complain_title"));
        device.type("et_input", "冒用照片");
        device.tap("tv_save");
        assertEquals("投诉成功", Device.lastToast());
        assertTrue(device.top() instanceof UserHomePageActivity);

        // she has no avatar yet
        device.tap("tv_contact_to");
        assertTrue(device.top() instanceof ContactTaActivity);
        assertEquals("小红", text("tv_name"));
    }

    @Test
    public void theMatchmakerScreenOpensTheChatWithTheMatchmaker() {
        Users.register(backend.server(), HER, 2, "小红", true, 0);
        Users.register(backend.server(), ME, 1, "小明", true, 0);
        Users.logIn(device, backend.server(), ME);

        // The matchmaker entry is on the main screen. Its free-contact button opens an IM chat
        // whose title is the matchmaker's account name.
        device.tap("iv_maker");
        assertTrue(device.top() instanceof MatchMakerActivity);
        assertEquals("红娘人工服务", text("tv_title"));
        device.tap("tv_free_contact");
        assertTrue(device.top() instanceof MessageActivity);
        assertEquals("mokow", text("title"));
    }
}
