/*
 * Checks that tapping a post's picture opens the image pager at that picture, with an n/total
 * indicator that follows swipes, and that the big-picture route shows one URL's picture and closes
 * on a tap. Both tests run on a Device with BackendRule's server. The pager test first logs in,
 * saves a profile and creates a post with three pictures through the API, and only then opens the
 * post list.
 */
package com.dratetra.mokemen.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.widget.TextView;

import com.dratetra.djylib.F;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.MainActivity;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.host.Users;
import com.dratetra.mokemen.view.activity.DynamicListActivity;
import com.dratetra.mokemen.view.activity.PictureActivity;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.CreateDynamicBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.photoview.ImagePagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pictures: a post's pictures in the pager, the big picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    private static final String PHONE = "13800000001";

    @Rule
    public BackendRule backend = new BackendRule();

    private final Device device = new Device();

    /**
     * Logs in twice. After the first login a profile is saved through the API and the screen is
     * backed out of, so the second login finds a filled profile and lands on MainActivity, as the
     * assertion checks.
     */
    private void logInWithProfile() {
        for (int i = 0; i < 2; i++) {
            Users.logIn(device, backend.server(), PHONE);
            if (i == 0) {
                PersonalDetail profile = new PersonalDetail();
                profile.setUserId(F.getInstance().getUserId());
                PersonalDetail.BaseInfoBean base = new PersonalDetail.BaseInfoBean();
                // Uses Base64 NO_WRAP of the default-charset bytes, the same unwrapped form
                // Users.register sends for nicknames.
                base.setNickName(Base64.encodeToString("小明".getBytes(), Base64.NO_WRAP));
                base.setGender(1);
                base.setBirth("1995-05-05");
                profile.setBaseInfo(base);
                // This call relies on the token the first login saved in F, which is why it runs
                // before device.back().
                RetrofitHelper.getInstance().getDjyApi().updateUserBaseInfo(RequestUtil.getBody(profile)).blockingFirst();
                device.back();
            }
        }
        assertTrue(device.top() instanceof MainActivity);
    }

    private String text(String id) {
        return ((TextView) device.require(id)).getText().toString();
    }

    @Test
    public void aPostsPictureOpensBigAndPagesThroughThePostsPictures() {
        logInWithProfile();
        CreateDynamicBody post = new CreateDynamicBody();
        post.setUserID(F.getInstance().getUserId());
        post.setPostContent(Base64.encodeToString("三张照片".getBytes(), Base64.NO_WRAP));
        List<CreateDynamicBody.PostUrlBean> urls = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            CreateDynamicBody.PostUrlBean url = new CreateDynamicBody.PostUrlBean();
            // Each of the three entries has urlType 1; their order a, b, c fixes the pager
            // positions 1/3 to 3/3.
            url.setUrlType(1);
            url.setUrlValue("http://img.example/" + name + ".png");
            urls.add(url);
        }
        post.setPostUrlList(urls);
        RetrofitHelper.getInstance().getDjyApi().createDynamic(RequestUtil.getBody(post)).blockingFirst();

        device.open("/app/dynamic", Collections.emptyMap());
        // Tapping mgv_image[2] must land on 2/3, so this index and the indicator count the same
        // way.
        device.tap("mgv_image[2]");
        assertTrue(device.top() instanceof ImagePagerActivity);
        assertEquals("2/3", text("indicator"));
        // A swipe with true moves one page forward (2/3 to 3/3); false moves one back, so two
        // backward swipes reach 1/3.
        device.swipe("pager", true);
        assertEquals("3/3", text("indicator"));
        device.swipe("pager", false);
        device.swipe("pager", false);
        assertEquals("1/3", text("indicator"));
        // Back closes the pager and returns to the list it was opened from.
        device.back();
        assertTrue(device.top() instanceof DynamicListActivity);
    }

    @Test
    public void theBigPictureShowsTheUrlsPictureAndATapClosesIt() {
        // Opened directly with only a url extra, with no login and no earlier activity.
        device.open("/app/bigPicture", Collections.singletonMap("url", "http://img.example/a.png"));
        assertTrue(device.top() instanceof PictureActivity);
        device.tap("iv_big_pic");
        // top() is null after the tap: the picture screen finished and nothing lay beneath it.
        assertNull(device.top());
    }
}
