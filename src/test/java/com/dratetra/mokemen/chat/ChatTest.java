/*
 * Drives the chat screens end to end through a Device, with each test given its own backend server
 * and a reset IM server by BackendRule. The helpers log a phone number in through Users.logIn and
 * read the IM account back from the F singleton. logInWithProfile also posts a base profile
 * through the app's own API client and logs in again, so that the app ends on MainActivity. The
 * tests then push messages, teams, friend requests and notifications into NimServer as other
 * accounts, and check what the app shows by finding and tapping views by text as a user would.
 */
package com.dratetra.mokemen.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.widget.TextView;

import com.dratetra.djylib.F;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.MainActivity;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.host.Users;
import com.dratetra.mokemen.view.activity.RelayMessageActivity;
import com.dratetra.mokemen.view.activity.SendVerifyActivity;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.netease.nim.uikit.business.activity.AddFriendActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.common.extension.GuessAttachment;
import com.netease.nim.uikit.common.extension.MultiRetweetAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.server.NimServer;

import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat: the session list of the main screen, the chat screen, friends, relaying and pushes,
 * through the real screens and the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private static final String PHONE_A = "13800000001";
    private static final String PHONE_B = "13800000002";

    /**
     * A JUnit rule: before each test the IM server is reset and a new backend is started, and
     * after the test it is stopped.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * JUnit builds a new instance for each test method, so each test gets its own Device with an
     * empty back stack and event list.
     */
    private final Device device = new Device();

    /** Logs in by SMS code; answers the IM account. */
    private String logIn(String phone) {
        Users.logIn(device, backend.server(), phone);
        // Read from the F singleton after the login has finished, so it is the IM account of the
        // phone just logged in.
        return F.getInstance().getNetEaseAccid();
    }

    /** Registers phone with a profile and logs it in to the main screen; answers the IM account. */
    private String logInWithProfile(String phone) {
        logIn(phone);
        PersonalDetail profile = new PersonalDetail();
        profile.setUserId(F.getInstance().getUserId());
        PersonalDetail.BaseInfoBean base = new PersonalDetail.BaseInfoBean();
        // The nickname is sent Base64-encoded, and NO_WRAP keeps a line break out of the value.
        base.setNickName(Base64.encodeToString("小明".getBytes(), Base64.NO_WRAP));
        base.setGender(1);
        base.setBirth("1995-05-05");
        profile.setBaseInfo(base);
        // blockingFirst waits on this thread for the update's response, so the profile exists
        // before the second login.
        RetrofitHelper.getInstance().getDjyApi().updateUserBaseInfo(RequestUtil.getBody(profile)).blockingFirst();
        // Leaves the screen reached by the first login and logs in again, so the app loads the
        // profile just saved; the assert below expects MainActivity on top afterwards.
        device.back();
        String account = logIn(phone);
        assertTrue(device.top() instanceof MainActivity);
        return account;
    }

    private String text(String id) {
        return ((TextView) device.require(id)).getText().toString();
    }

    @Test
    public void bSeesAsMessageUnreadOpensItReadsItAndAnswers() {
        String a = logIn(PHONE_A);
        String b = logInWithProfile(PHONE_B);
        // Gives A a display name on the IM server, so the session row and the chat title show that
        // name instead of the account.
        NimServer.get().updateUserInfo(a, "小红", null, GenderEnum.FEMALE);
        NimServer.get().sendAs(a, MessageBuilder.createTextMessage(b, SessionTypeEnum.P2P, "你好"));

        device.tap("tv_tab_message");
        assertNotNull(device.find("你好"));
        // The session row reads as the name followed by the unread count in brackets, so "(1)"
        // shows that the single message from A is counted as unread.
        device.tap("小红 (1)");
        assertTrue(device.top() instanceof MessageActivity);
        assertEquals("小红", text("title"));
        assertNotNull(device.find("你好"));
        device.type("edit", "你好呀");
        device.tap("发送");
        assertNotNull(device.find("你好呀"));

        device.back();
        assertNotNull("read: no unread count", device.find("小红"));
        assertNotNull("the answer is the last message", device.find("你好呀"));
    }

    @Test
    public void theListShowsTheAppsDigestsAndOpensTeamChats() {
        String b = logInWithProfile(PHONE_B);
        // Team t1 with B among its members; the tip sent into it below by mk1 becomes the team's
        // last message in B's list.
        NimServer.get().createTeam("t1", "相亲群", "mk1", Collections.singletonList(b));
        IMMessage tip = MessageBuilder.createTipMessage("t1", SessionTypeEnum.Team);
        // The test expects the list to show this remote-extension text as the team's digest, as
        // the first find after the tab tap checks.
        tip.setRemoteExtension(Collections.singletonMap("content", "欢迎入群"));
        NimServer.get().sendAs("mk1", tip);
        // Two custom attachments from other accounts; the guess message and the merged-history
        // message each get their own digest text, checked below.
        NimServer.get().sendAs("mk2", MessageBuilder.createCustomMessage(b, SessionTypeEnum.P2P, "",
                new GuessAttachment(GuessAttachment.Guess.Bu)));
        NimServer.get().sendAs("mk3", MessageBuilder.createCustomMessage(b, SessionTypeEnum.P2P, "",
                new MultiRetweetAttachment()));

        device.tap("tv_tab_message");
        assertNotNull(device.find("欢迎入群"));
        assertNotNull(device.find("布"));
        assertNotNull(device.find("[聊天记录]"));
        device.tap("相亲群 (1)");
        assertTrue(device.top() instanceof MessageActivity);
        assertEquals("相亲群", text("title"));
    }

    @Test
    public void bAsksAToBeFriendsAndOnceAAsksBackEachSeesTheOtherInContacts() {
        String a = logIn(PHONE_A);
        String b = logInWithProfile(PHONE_B);
        device.open(AddFriendActivity.class.getName(), Collections.emptyMap());
        device.type("search_friend_edit", a);
        // Drains the events before the search, so the check after it sees only what the search
        // produced: an existing account gives no toast.
        device.events();
        device.tap("搜索");
        assertTrue("found: nothing to say", device.events().isEmpty());
        // Device.putExtra types the extras from their text; both values here are neither digits
        // nor booleans, so they go in as Strings.
        device.open("/app/sendVerify", Map.of("account", a, "name", "小红"));
        assertEquals("我是小明", text("et_verify"));
        assertEquals("小红", text("et_remark"));
        device.tap("tv_complete");
        // lastToast is static and reads Robolectric's record of the latest toast, so it needs no
        // Device instance.
        assertEquals("好友申请已发送", Device.lastToast());
        assertFalse(device.top() instanceof SendVerifyActivity);
        device.open("/uikit/contacts", Collections.emptyMap());
        // A request from one side alone adds no contact, so the contact list still shows its
        // empty-state text.
        assertNotNull("a request is no friendship yet", device.find("暂无好友"));

        // Switches the same device to A; A's request back to B completes the friendship, after
        // which B's account appears among A's contacts.
        logIn(PHONE_A);
        device.open("/app/sendVerify", Map.of("account", b));
        device.tap("tv_complete");
        device.open("/uikit/contacts", Collections.emptyMap());
        assertNotNull(device.find(b));
    }

    @Test
    public void theFriendSearchRefusesAnEmptyFieldOneselfAndUnknownAccounts() {
        String b = logInWithProfile(PHONE_B);
        device.open(AddFriendActivity.class.getName(), Collections.emptyMap());
        device.tap("搜索");
        assertEquals("内容不能为空", Device.lastToast());
        device.type("search_friend_edit", b);
        device.tap("搜索");
        assertEquals("不能添加自己为好友", Device.lastToast());
        // An account the IM server has not been given, for which the search is expected to report
        // an unknown user.
        device.type("search_friend_edit", "mk404");
        device.tap("搜索");
        assertEquals("用户不存在", Device.lastToast());
    }

    @Test
    public void relayingOpensTheChosenSessionAndClosesTheChooser() {
        String b = logIn(PHONE_B);
        NimServer.get().sendAs("mk9", MessageBuilder.createTextMessage(b, SessionTypeEnum.P2P, "在吗"));
        // "9" matches putExtra's digits pattern, so userId is passed as the int 9 rather than a
        // String.
        device.open("/app/relayMessage", Map.of("userId", "9"));
        // Tapping the session row found by its message text opens that chat; the loop then checks
        // that step() has already taken the finished chooser off the stack.
        device.tap("在吗");
        assertTrue(device.top() instanceof MessageActivity);
        assertEquals("mk9", text("title"));
        for (Activity activity : device.activities()) {
            assertFalse(activity instanceof RelayMessageActivity);
        }
    }

    @Test
    public void aCustomNotificationWithAPushTitleIsPostedAndOpensTheMainScreen() {
        String b = logIn(PHONE_B);
        // The first notification has no extension and so no pushTitle; only the second carries
        // one, and the count below expects exactly one posted system notification.
        NimServer.get().sendCustomNotification(b, "没有推送标题", null);
        NimServer.get().sendCustomNotification(b, "有人喜欢了你", Collections.singletonMap("pushTitle", "陌可门"));
        // Lets the main looper deliver both notifications before they are counted.
        device.idle();
        assertEquals("only the one with a push payload", 1, device.notifications().size());

        // tapNotification sends the content intent, and its idle() lets step() start the Activity
        // that the intent names.
        device.tapNotification("有人喜欢了你");
        assertTrue(device.top() instanceof MainActivity);
        assertTrue("tapping takes it away", device.notifications().isEmpty());
    }
}
