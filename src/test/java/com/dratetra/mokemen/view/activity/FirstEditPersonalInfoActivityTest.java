/*
 * Starts at the flash route with a phone number in a system property and taps through the guide to
 * the first profile page. It checks that male is preselected, that choosing female switches the
 * selection, and that the submit button stays disabled until an avatar is picked. The avatar file
 * has no suffix. After submitting, the main screen opens and the saved profile holds the name,
 * gender 2 and icon type 1.
 */
package com.dratetra.mokemen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.dratetra.mokemen.MainActivity;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.view.fragment.Circles;
import com.dratetra.resourcelib.bean.PersonalDetail;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the guide to one-key login's first profile page: a name and a sex, sent only with an
 * avatar, then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstEditPersonalInfoActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final Device device = new Device();

    @After
    public void tearDown() {
        // Clears the property so that later tests in the same JVM do not see the number set here.
        System.clearProperty("shanyan.phone");
    }

    @Test
    public void aNameAndASexGoWithTheAvatarThenTheMainScreenOpens() throws IOException {
        System.setProperty("shanyan.phone", "13800000026");
        device.open("/app/flash", Collections.emptyMap());
        device.tap("立即体验");
        assertTrue(device.top() instanceof FirstEditPersonalInfoActivity);
        assertTrue(device.require("tv_male").isSelected());

        device.tap("cl_female");
        device.type("et_input_name", "小王");
        assertTrue(device.require("tv_female").isSelected());
        assertFalse(device.require("tv_male").isSelected());
        assertFalse("no avatar yet", device.require("tv_first_edit_login").isEnabled());
        device.tap("tv_first_edit_login");
        // A tap on the disabled button leaves the app on the same page.
        assertTrue(device.top() instanceof FirstEditPersonalInfoActivity);

        // a picture kept without a suffix, as some galleries do
        File picture = Circles.picture();
        // Renamed within the same folder, using nanoTime to avoid name clashes; deleteOnExit
        // removes the file when the JVM exits.
        File kept = new File(picture.getParentFile(), "avatar" + System.nanoTime());
        kept.deleteOnExit();
        // renameTo answers false when it fails, so the assert stops the test before a missing file
        // is put in the gallery.
        assertTrue(picture.renameTo(kept));
        device.putInGallery(kept);
        device.tap("iv_user_first_edit_header");
        assertTrue("the avatar is up", device.require("tv_first_edit_login").isEnabled());
        device.tap("tv_first_edit_login");

        assertTrue(device.top() instanceof MainActivity);
        PersonalDetail.BaseInfoBean saved = EditInformationActivityTest.savedProfile().getBaseInfo();
        // Decoding with DEFAULT reads the saved nickname whether its Base64 is wrapped or not.
        assertEquals("小王", new String(Base64.decode(saved.getNickName(), Base64.DEFAULT)));
        assertEquals(2, saved.getGender());
        assertEquals("a picture", 1, saved.getIconType());
    }
}
