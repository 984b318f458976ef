package com.dratetra.mokemen.view.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;

import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The one-key login's first profile page: a name and a sex, sent only with an avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstEditPersonalInfoActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final Device device = new Device();

    @After
    public void tearDown() {
        System.clearProperty("shanyan.phone");
    }

    @Test
    public void aNameAndASexAreChosenButNothingGoesWithoutAnAvatar() {
        System.setProperty("shanyan.phone", "13800000026");
        device.open("/app/autoLogin", Collections.emptyMap());
        assertTrue(device.top() instanceof FirstEditPersonalInfoActivity);
        assertTrue(device.require("tv_male").isSelected());

        device.tap("cl_female");
        device.type("et_input_name", "小王");
        assertTrue(device.require("tv_female").isSelected());
        assertFalse(device.require("tv_male").isSelected());
        assertFalse("no avatar yet", device.require("tv_first_edit_login").isEnabled());
        device.tap("tv_first_edit_login");
        assertTrue(device.top() instanceof FirstEditPersonalInfoActivity);
    }
}
