/*
 * Drives the first launch through a Device and checks, after each launch, tap and back, which
 * activity is on top and whether the popup's agree button (tv_agree) is present. The agreement
 * choice outlives the activities of one Device. A second launch() therefore sees what the first
 * one left: after agreeing the popup is skipped, and after disagreeing it comes back.
 */
package com.dratetra.mokemen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dratetra.mokemen.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first launch: the agreement popup, its links, agree and disagree, through the real
 * Application, ARouter and LaunchAct.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActTest {

    @Test
    public void agreeingAfterReadingThePrivacyTermsOpensTheLogin() {
        Device device = new Device();
        device.launch();
        assertTrue(device.top() instanceof LaunchAct);
        assertNotNull("the agreement popup shows", device.find("tv_agree"));

        // A tap by visible text reaches the link inside the popup. Back must return to LaunchAct
        // with the popup still showing, because tv_agree is tapped next.
        device.tap("隐私政策");
        assertTrue(device.top() instanceof AgreementActivity);
        assertEquals("隐私政策", ((TextView) device.require("item_head_tv_title")).getText().toString());
        device.back();
        assertTrue(device.top() instanceof LaunchAct);

        device.tap("tv_agree");
        assertTrue(device.top() instanceof PhoneCodeLoginActivity);
        // A stack of one shows that LaunchAct finished itself rather than staying under the login
        // screen.
        assertEquals(1, device.activities().size());
    }

    @Test
    public void aSecondLaunchAfterAgreeingGoesStraightToTheLogin() {
        Device device = new Device();
        device.launch();
        device.tap("tv_agree");
        // Back from the login screen closes the last activity, so top() is null and the next
        // launch() starts the app anew.
        device.back();
        assertNull("the app is closed", device.top());

        device.launch();
        assertTrue(device.top() instanceof PhoneCodeLoginActivity);
        assertNull("no agreement popup", device.find("tv_agree"));
    }

    @Test
    public void disagreeingClosesTheAppAndAsksAgainNextTime() {
        Device device = new Device();
        device.launch();
        // Disagreeing finishes LaunchAct without opening anything else, and the app keeps no
        // agreement, so the next launch shows the popup again.
        device.tap("tv_dis_agree");
        assertNull(device.top());

        device.launch();
        assertNotNull(device.find("tv_agree"));
    }
}
