/*
 * Buys VIP on the VIP screen and checks the membership labels and the server's orders. buy() opens
 * the screen by route, picks a plan and a payment method by view id and confirms. Alipay's answer
 * comes from the PayTask.answerNext hook, and an order counts as paid only once the test has
 * called markPaid. The invite test shares the user's code, signs in a second user with that code
 * on the clipboard, and reads the invite list as the first user again.
 */
package com.dratetra.mokemen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dratetra.djylib.F;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.stub.server.BackendServer;
import com.umeng.socialize.ShareAction;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * VIP: buying it (WeChat, Alipay), sharing for it, and the users invited with my code.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final Device device = new Device();

    private String text(String id) {
        return ((TextView) device.require(id)).getText().toString();
    }

    private void buy(String plan, String payment) {
        // Each call opens /app/vip anew, so the screen reads the VIP state fresh. The plan ids
        // (cl_1, cl_3, cl_12) and payment ids (rb_wx, rb_zfb) are used as they stand.
        device.open("/app/vip", Collections.emptyMap());
        device.tap("tv_invite_get");
        device.tap(plan);
        device.tap(payment);
        device.tap("tv_complete");
    }

    @Test
    public void anUnpaidAnswerLeavesTheUserNonVip() {
        ProfileLogin.logIn(device, backend.server(), "13800000001", "小王");
        buy("cl_12", "rb_wx");
        // WeChat is not installed on the device, so this attempt ends with a toast.
        assertEquals("您未安装微信", Device.lastToast());

        buy("cl_1", "rb_zfb");
        assertEquals("支付失败", Device.lastToast());
        assertEquals("暂未开通", text("tv_time_vip"));
        assertEquals("开通VIP会员", text("tv_invite_get"));
        // Both failed attempts still left orders on the server, one each.
        assertEquals(2, backend.server().payOrders(F.getInstance().getUserId()).size());
    }

    @Test
    public void aPaidOrderMakesTheUserVip() {
        ProfileLogin.logIn(device, backend.server(), "13800000001", "小王");
        BackendServer server = backend.server();
        // The answer marks this user's newest order as paid before returning "9000", so the order
        // is already paid when the app next asks the server.
        PayTask.answerNext(order -> {
            List<Integer> orders = server.payOrders(F.getInstance().getUserId());
            server.markPaid(orders.get(orders.size() - 1));
            return "9000";
        });
        buy("cl_3", "rb_zfb");

        assertEquals("立即续费", text("tv_invite_get"));
        assertTrue(text("tv_time_vip").endsWith("到期"));
    }

    @Test
    public void aFriendRegisteringWithMySharedCodeIsInMyInviteList() {
        ProfileLogin.logIn(device, backend.server(), "13800000001", "小王");
        int me = F.getInstance().getUserId();
        device.tap("tv_tab_mine");
        device.tap("cl_item_recommend");
        // The code is the label's text with its fixed prefix removed.
        String code = text("tv_re_code").replace("您的邀请码：", "");
        device.tap("tv_share");
        // The last shared link must end with "code=" and that code, and the server must count at
        // least one share for this user.
        assertTrue(ShareAction.shared().get(ShareAction.shared().size() - 1).url.endsWith("code=" + code));
        assertTrue(backend.server().shares(me) > 0);

        // The friend copies the code from the shared page, registers, and the app sends it on.
        ProfileLogin.logIn(device, backend.server(), "13800000002", "小李");
        device.putOnClipboard(code);
        device.open("/app/main", Map.of("register", "true"));

        // Signed in as the first user again, the invite list should count exactly one invited user
        // and show the friend's nickname.
        ProfileLogin.logIn(device, backend.server(), "13800000001", "小王");
        device.open("/app/inviteList", Collections.emptyMap());
        assertEquals("总邀请个数：1个", text("总邀请个数").trim());
        device.require("小李");
    }
}
