/*
 * Each test starts as a signed-in user with a profile, on the settings screen reached from the
 * mine tab. The tests check the settings against the server and the NetEase IM client. The helpers
 * read a switch's checked state or a text view's text by view id, and logOut confirms the dialog
 * by its button text. Several tests log out and in again, or go back and reopen a screen, so that
 * a value can only have come from the server and not from what the screen still held.
 */
package com.dratetra.mokemen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dratetra.djylib.F;
import com.dratetra.djylib.util.FileUtil;
import com.dratetra.djylib.util.StorageUtil;
import com.dratetra.djylib.widget.CustomSwitch;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.server.NimServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings: notices, privacy and the black list, cache, account, update check, logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private static final String PHONE = "13800000001";

    @Rule
    public BackendRule backend = new BackendRule();

    private final Device device = new Device();

    @Before
    public void logIn() {
        ProfileLogin.logIn(device, backend.server(), PHONE, "小王");
        device.tap("tv_tab_mine");
        device.tap("cl_item_setting");
    }

    private boolean on(String id) {
        // require fails the test when the view is missing, and the cast fails when the id names
        // anything other than a CustomSwitch.
        return ((CustomSwitch) device.require(id)).isChecked();
    }

    private String text(String id) {
        return ((TextView) device.require(id)).getText().toString();
    }

    private void logOut() {
        // Logging out asks for confirmation first; the second tap presses the dialog's button by
        // its text.
        device.tap("tv_login_out");
        device.tap("退出");
    }

    @Test
    public void loggingOutReturnsToTheLoginScreenAndLoggingInAgainWorks() {
        logOut();

        assertTrue(device.top() instanceof PhoneCodeLoginActivity);
        // Passing the stack as the message shows which activities were left behind when the count
        // is not 1.
        assertEquals(device.activities().toString(), 1, device.activities().size());
        assertFalse(F.getInstance().isLogin());
        assertNull(NimServer.get().currentAccount());

        ProfileLogin.logIn(device, backend.server(), PHONE, "小王");
        assertTrue(device.top() instanceof com.dratetra.mokemen.MainActivity);
        assertTrue(F.getInstance().isLogin());
    }

    @Test
    public void aNoticeSwitchTurnedOffIsReadBackFromTheServer() {
        device.tap("tv_notice_setting");
        assertTrue(on("sw_voice"));
        device.tap("sw_voice");
        assertFalse(on("sw_voice"));

        // The locally stored VOICE value is overwritten with 1, so after logging in again only the
        // server's copy can make the switch read off.
        StorageUtil.save("VOICE", 1);
        device.back();
        logOut();
        ProfileLogin.logIn(device, backend.server(), PHONE, "小王");
        device.open("/app/noticeSetting", Collections.emptyMap());
        assertFalse(on("sw_voice"));
        // A switch the test never touched is still on, so the server kept the one change without
        // resetting the others.
        assertTrue(on("sw_push_content"));
    }

    @Test
    public void privacyOptionsAndTheBlackList() {
        device.tap("tv_private_setting");
        device.tap("sw_permission_other_look_my_location");
        assertFalse(on("sw_permission_other_look_my_location"));
        device.open("/app/addMeType", Collections.emptyMap());
        device.tap("sw_on_moke_id");
        assertFalse(on("sw_on_moke_id"));
        device.back();

        // The IM server gets a name for the account before it is blocked, so the black-list row
        // shows that name and require can find it by text.
        NimServer.get().updateUserInfo("mk20001", "小李", null, GenderEnum.FEMALE);
        NIMClient.getService(FriendService.class).addToBlackList("mk20001");
        device.tap("tv_black_contact");
        device.require("小李");
        device.tap("移出");
        assertEquals("移出黑名单成功", Device.lastToast());
        assertTrue(NIMClient.getService(FriendService.class).getBlackList().isEmpty());
    }

    @Test
    public void theGeneralPagesShowTheCacheTheAccountAndTheAgreement() throws IOException {
        // A file of 10 × 1024 bytes in the cache dir gives a known size, shown as "10.00KB". After
        // clearing, the label drops to "0KB".
        try (FileOutputStream out = new FileOutputStream(new File(device.app().getCacheDir(), "img"))) {
            out.write(new byte[10 * 1024]);
        }
        device.tap("tv_usual");
        assertEquals("10.00KB", text("tv_delete_catch"));
        device.tap("cl_delete_catch");
        assertEquals("0KB", text("tv_delete_catch"));
        assertEquals("缓存已清除", Device.lastToast());
        device.back();

        device.tap("tv_account_and_safe");
        assertEquals(PHONE, text("tv_telephone_number"));
        device.back();
        device.tap("用户协议");
        assertEquals("用户协议", text("item_head_tv_title"));
    }

    @Test
    public void theUpdatePopupOffersOnlyANewerVersion() {
        // With the server's initial version the app is current: the toast appears and
        // tv_check_update is hidden.
        device.tap("cl_new_update");
        assertEquals("已是最新版本", Device.lastToast());
        assertEquals(View.GONE, device.top().findViewById(com.dratetra.mokemen.R.id.tv_check_update).getVisibility());

        // The server now offers version code 2 named "1.1". The settings screen is reopened so it
        // asks again and shows the new-version entry.
        backend.server().setAppVersion(2, "1.1", null, "修复已知问题", false);
        device.back();
        device.tap("cl_item_setting");
        device.tap("发现新版本");
        assertEquals("新版本：1.1", text("tv_version_code"));
        device.tap("version_btn");
        // The download runs after the tap, so idle() lets it finish. The file is then expected to
        // hold 64 × 1024 bytes, and the device's events record an install request for a package
        // archive.
        device.idle();
        assertEquals(64 * 1024, FileUtil.dzjApkFile("1.1").length());
        assertTrue(device.events().stream().anyMatch(e -> e.contains("package-archive")));
    }
}
