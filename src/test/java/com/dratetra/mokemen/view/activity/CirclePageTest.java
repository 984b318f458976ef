/*
 * Drives a circle's page end to end through Device taps on view ids and visible texts. Circles
 * wraps sign-in, circle creation and joining, and BackendRule's server answers the API calls. Each
 * test starts from circle(), which leaves 小王 signed in as creator and, if asked, 小李 as a member;
 * the test then opens the circle from the range tab or signs in as 小李. Assertions read rendered
 * texts, toasts, the server's recorded complaints and ShareAction's shared list, so they depend on
 * the order of taps shown.
 */
package com.dratetra.mokemen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dratetra.djylib.widget.CustomSwitch;
import com.dratetra.mokemen.MainActivity;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.view.fragment.Circles;
import com.umeng.socialize.ShareAction;

import java.io.IOException;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A circle's page (ChatRoomAndDetailActivity: its chat room and posts), its brief and members,
 * its settings and a member's pages, against the backend and IM stand-ins. 小王 (13800000001) made
 * the circle 读书会; 小李 (13800000002) is another user.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclePageTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final Device device = new Device();
    /**
     * Circles is built from the same device and rule, so its sign-ins and this class's taps act on
     * one app session and one server.
     */
    private final Circles circles = new Circles(device, backend);

    /** 小王's circle 读书会; with member, 小李 has joined it; ends signed in as 小王. */
    private int circle(boolean member) {
        circles.signIn("13800000001", "小王");
        // createCircle answers the circle id that the complaint and share checks later compare
        // against.
        int id = circles.createCircle("读书会", "39.908", "116.397");
        // With member set, 小李 joins under his own sign-in and 小王 signs in again last, so every
        // test begins as the creator.
        if (member) {
            circles.signIn("13800000002", "小李");
            circles.join(id);
            circles.signIn("13800000001", "小王");
        }
        return id;
    }

    private void openMyCircle() {
        // The route to one's own circle: the range tab, then the tvFollow list, then the circle
        // picked by its shown name.
        device.tap("tv_tab_range");
        device.tap("tvFollow");
        device.tap("读书会");
    }

    /** The text of a text view, or the texts within a view, each followed by "|". */
    private String text(String target) {
        View view = device.require(target);
        // Views that are not text views fall back to Circles.text, which follows each inner text
        // with a bar; that is why expected strings such as 暂无动态信息| end in one.
        return view instanceof TextView ? ((TextView) view).getText().toString() : Circles.text(view);
    }

    @Test
    public void aCircleOpensOnItsChatRoomWhereMessagesAreSent() {
        circle(false);
        openMyCircle();
        assertTrue(device.top() instanceof ChatRoomAndDetailActivity);
        // Shows one person online, since without a member only the creator is present.
        assertEquals("读书会（1人在线）", text("title"));

        device.type("edit", "大家好");
        device.tap("发送");
        // A list row is the sender, two spaces, an HH:mm time, a bar, then the message, so the
        // time is matched by pattern and not by value; the actual text is the failure message.
        assertTrue(text("list"), text("list").matches("小王  \\d\\d:\\d\\d\\|大家好\\|"));
        device.tap("tv_dynamic");
        assertEquals("暂无动态信息|", text("empty"));
    }

    @Test
    public void anotherUserComplainsAboutACircleThenFollowsItAndTalksInIt() {
        circle(false);
        circles.signIn("13800000002", "小李");
        device.tap("tv_tab_range");
        device.tap("读书会");
        // A non-member sees 关注 on the join button; after joining, the same button reads 分享 and the
        // count becomes 2人.
        assertEquals("关注", text("tv_join_in"));

        device.tap("iv_create_header");
        device.tap("tv_complain");
        device.tap("广告营销");
        device.tap("提交");
        assertEquals("投诉成功", Device.lastToast());
        device.tap("tv_join_in");
        assertEquals("分享", text("tv_join_in"));
        assertEquals("2人", text("tv_number"));
        device.type("edit", "我是小李");
        device.tap("发送");

        // Back as 小王, the message 小李 sent must show in the list, so it must have reached this
        // session through the shared server.
        circles.signIn("13800000001", "小王");
        openMyCircle();
        assertTrue(text("list"), text("list").matches("小李  \\d\\d:\\d\\d\\|我是小李\\|"));
    }

    @Test
    public void theSettingsOpenThePostsAndTheConventionAndSendAComplaintWithTheCirclesId() {
        int id = circle(false);
        openMyCircle();
        device.tap("iv_create_header");
        device.tap("tv_agreement");
        assertTrue(device.top() instanceof AgreementActivity);
        device.back();
        device.tap("tv_dynamic");
        assertTrue(device.top() instanceof DynamicListActivity);
        device.back();

        device.tap("tv_complain");
        device.type("et_input", "广告太多");
        device.tap("tv_save");
        assertEquals("投诉成功", Device.lastToast());
        // The server keeps complaints as strings of the form 1: plus the circle id, so a circle
        // with id 7 gives a single entry 1:7.
        assertEquals(Collections.singletonList("1:" + id), backend.server().complaints());
    }

    @Test
    public void aPostMadeFromTheCirclesPageShowsInItsPosts() throws IOException {
        circle(false);
        openMyCircle();
        device.tap("tv_dynamic");
        device.tap("iv_create_dynamic");
        device.type("et_publish_content", "今晚读书");
        // Circles.picture() supplies a picture file that the gallery pick then returns.
        device.putInGallery(Circles.picture());
        device.tap("iv_image");
        device.tap("选择图片");
        device.tap("tv_publish");

        assertTrue(device.top() instanceof ChatRoomAndDetailActivity);
        // Publishing returns to the circle page; the pull reloads rv before its text is read.
        device.pull("swipe_layout");
        assertTrue(text("rv"), text("rv").contains("今晚读书"));
    }

    @Test
    public void theBriefShowsTheMembersWhoCanBeSearched() {
        circle(true);
        openMyCircle();
        device.tap("tv_number");
        assertEquals("小王", text("tv_creator_name"));
        assertEquals("共2人", text("tv_more_member"));

        device.tap("tv_more_member");
        // The member list begins with a search row, then the creator tagged 圈主, then 小李.
        assertTrue(text("rv"), text("rv").startsWith("搜索成员|小王|圈主|小李|"));
        device.tap("搜索成员");
        device.type("et_search", "李");
        // Typing 李 filters the list so that 小李 comes first.
        assertTrue(text("rv").startsWith("小李|"));
    }

    @Test
    public void theCreatorEditsTheNoticeAndSharesTheCircle() {
        int id = circle(false);
        openMyCircle();
        device.tap("tv_circle_name");
        device.tap("cl_public_notice");
        device.type("et_input", "欢迎大家");
        device.tap("tv_save");
        assertEquals("欢迎大家", text("tv_sign"));

        device.back();
        // Empties ShareAction's record before sharing, so exactly one entry, from this tap, is
        // counted.
        ShareAction.clearShared();
        device.tap("iv_create_header");
        device.tap("iv_share");
        assertEquals(1, ShareAction.shared().size());
        // The share link ends with /share/group?id= and the circle's id; a circle with id 7 ends
        // in id=7.
        assertTrue(ShareAction.shared().get(0).url.endsWith("/share/group?id=" + id));
        assertEquals("读书会", ShareAction.shared().get(0).title);
    }

    @Test
    public void onlyManagersMayEditTheCircleOrMuteAndPromoteMembers() {
        circle(true);
        openMyCircle();
        device.tap("tv_number");
        // For the creator, the notice row is enabled and a member's page has both the mute row and
        // the manager switch; signed in as 小李, the notice row is disabled and both controls are
        // absent.
        assertTrue(device.require("cl_public_notice").isEnabled());
        device.tap("tv_more_member");
        device.tap("小李");
        assertTrue(device.top() instanceof PersonalHomePageActivity);
        assertTrue(device.find("cl_house_mute") != null && device.find("sw_house_manager") != null);

        circles.signIn("13800000002", "小李");
        openMyCircle();
        device.tap("tv_number");
        assertFalse(device.require("cl_public_notice").isEnabled());
        device.tap("tv_more_member");
        device.tap("小王");
        assertNull(device.find("cl_house_mute"));
        assertNull(device.find("sw_house_manager"));
    }

    @Test
    public void theOwnerMakesAMemberAManagerAndAsksToBeFriends() {
        circle(true);
        openMyCircle();
        device.tap("tv_number");
        device.tap("tv_more_member");
        device.tap("小李");
        // Toggling the switch asks for confirmation, and only after 确定 does the switch read as
        // checked.
        device.tap("sw_house_manager");
        device.tap("确定");
        assertTrue(((CustomSwitch) device.require("sw_house_manager")).isChecked());
        device.tap("bt_add_friend");
        // The friend request text is prefilled from the circle's name and the sender's nickname.
        assertEquals("我是\"读书会\"的小王", text("et_verify"));
        device.tap("tv_complete");
        assertEquals("好友申请已发送", Device.lastToast());
        device.back();
        // Pulling rv reloads the member list so the new 管理员 tag shows.
        device.pull("rv");
        assertTrue(text("rv"), text("rv").contains("小李|管理员|"));
    }

    @Test
    public void aMutedMemberCanNoLongerTalkInTheChatRoom() {
        circle(true);
        openMyCircle();
        device.tap("tv_number");
        device.tap("tv_more_member");
        device.tap("搜索成员");
        device.type("et_search", "李");
        device.tap("小李");
        assertTrue(device.top() instanceof UserDetailActivity);
        assertEquals("小李", text("tv_name"));
        device.tap("item_head_img_records");
        // The mute picked here shows up later as a toast when 小李 tries to send, and his message
        // never reaches the list.
        device.tap("禁言30分钟");
        assertEquals("修改成功", Device.lastToast());

        circles.signIn("13800000002", "小李");
        openMyCircle();
        device.type("edit", "还能说话吗");
        device.tap("发送");
        assertEquals("你已被禁言", Device.lastToast());
        assertFalse(text("list").contains("还能说话吗"));
    }

    @Test
    public void aMemberWhoQuitsNoLongerHasTheCircle() {
        circle(true);
        circles.signIn("13800000002", "小李");
        openMyCircle();
        device.tap("tv_circle_name");
        device.tap("tv_quit");
        device.tap("tv_confirm");
        assertEquals("关注", text("tv_join_in"));

        device.back();
        assertTrue(device.top() instanceof MainActivity);
        // The pull targets the swipe_layout found inside pageView(3), so it reaches that page's
        // layout and not another view with the same id.
        device.pull(circles.pageView(3).findViewById(com.dratetra.mokemen.R.id.swipe_layout));
        // After quitting, that page shows only the empty text 暂无圈子 followed by its bar.
        assertEquals("暂无圈子|", circles.page(3));
    }
}
