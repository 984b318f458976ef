/*
 * Brings a new user to the avatar page and checks picking a picture from the gallery. A real PNG
 * is uploaded, its key is saved as the icon with type 1, and it is then fetched and decoded again.
 * A file holding text is refused with a toast and no icon is saved; back does not leave the page
 * until 退出 is tapped. Native graphics mode is on so that Bitmap compress and decode work on real
 * pixels.
 */
package com.dratetra.mokemen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import com.dratetra.djylib.F;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.ImageUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.MainActivity;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.resourcelib.bean.PersonalDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The avatar a new user sets after the wizard: picked from the gallery, uploaded to OSS, checked
 * and saved on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPersonalAvatarActivityTest {
    private static final String PHONE = "13800000016";

    @Rule
    public BackendRule backend = new BackendRule();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Device device = new Device();

    /** A new user whose wizard pages are saved (through the API here), logged in, on the first avatar page. */
    @Before
    public void toTheAvatarPage() {
        EditInformationActivityTest.logInWithCode(device, backend, PHONE);
        PersonalDetail profile = new PersonalDetail();
        profile.setUserId(F.getInstance().getUserId());
        PersonalDetail.BaseInfoBean base = new PersonalDetail.BaseInfoBean();
        // The nickname is given here already in its encoded form.
        base.setNickName("5bCP6Zuq");
        base.setGender(2);
        base.setBirth("1998-03-08");
        profile.setBaseInfo(base);
        RetrofitHelper.getInstance().getDjyApi().updateUserBaseInfo(RequestUtil.getBody(profile)).blockingFirst();
        // The second login goes through the login screen again, since the first one left the
        // device on the wizard.
        EditInformationActivityTest.logInWithCode(device, backend, PHONE);
        device.open("/app/editPersonalAvatar", Collections.singletonMap("isBack", "false"));
    }

    @Test
    public void theAvatarIsUploadedCheckedAndSavedThenTheMainScreenOpens() throws IOException {
        File picture = folder.newFile("me.png");
        // A 60x70 ARGB picture filled with one colour and written as PNG at quality 100, so the
        // file is a valid image.
        Bitmap bitmap = Bitmap.createBitmap(60, 70, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 80));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        device.putInGallery(picture);
        // Tapping tv_album picks the file just put in the gallery; success ends on MainActivity.
        device.tap("tv_album");

        assertTrue(device.top() instanceof MainActivity);
        PersonalDetail.BaseInfoBean saved = EditInformationActivityTest.savedProfile().getBaseInfo();
        // The icon saved on the server must equal the avatar kept in F.
        assertEquals(F.getInstance().getAvatar(), saved.getIcon());
        assertEquals("a picture", 1, saved.getIconType());
        // getFullPath turns the stored key into a URL; opening and decoding it proves the uploaded
        // bytes are a picture.
        try (InputStream in = new URL(ImageUtil.getFullPath(saved.getIcon())).openStream()) {
            assertNotNull("the avatar loads again", BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void aFileThatIsNoPictureIsRefusedAndBackAsksFirst() throws IOException {
        File notAPicture = folder.newFile("me.jpg");
        // A .jpg name with text bytes: the suffix says picture but the content does not.
        Files.write(notAPicture.toPath(), "not a picture".getBytes());
        device.putInGallery(notAPicture);
        device.tap("tv_album");

        assertEquals(device.events().toString(), "头像不符合规范，请重新上传", Device.lastToast());
        assertTrue(device.top() instanceof EditPersonalAvatarActivity);
        // No icon was saved; isEmpty passes for both null and an empty string.
        assertTrue(TextUtils.isEmpty(EditInformationActivityTest.savedProfile().getBaseInfo().getIcon()));

        // Back alone keeps the page open, and the 退出 tap that follows is what leaves it.
        device.back();
        assertTrue(device.top() instanceof EditPersonalAvatarActivity);
        device.tap("退出");
        assertTrue(device.top() instanceof MainActivity);
    }
}
