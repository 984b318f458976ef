/*
 * Covers the circles tab under Robolectric through a Circles helper that shares this test's device
 * and backend rule. The helper signs users in and creates circles on the server, with or without
 * coordinates. It renders list pages as text with fields split by '|', which the assertions match,
 * and idles until a condition holds. The system property device.location.lat moves the device's
 * latitude. tearDown clears it so one test's place does not carry over into the next, and the map
 * test also clears it mid-test.
 */
package com.dratetra.mokemen.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetra.mokemen.MainActivity;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.map.SearchHouseFromMapActivity;
import com.dratetra.mokemen.view.activity.CreateHouseActivity;

import java.io.IOException;
import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The circles tab (RangeFragment): making a circle, the nearby and own lists, searching circles,
 * circles on the map, another user's circles; against the backend stand-in, the device at its
 * default place (Beijing, 39.90923, 116.397428).
 */
@RunWith(RobolectricTestRunner.class)
public class SocialCirclesTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final Device device = new Device();
    /**
     * Declared after backend and device, so both are already set when this field initializer runs.
     */
    private final Circles circles = new Circles(device, backend);

    @After
    public void tearDown() {
        // The property is global to the JVM, so it is cleared here, which also happens when a test
        // fails before clearing it itself.
        System.clearProperty("device.location.lat");
    }

    @Test
    public void aCircleMadeWithANameAndAnIconIsAmongMine() throws IOException {
        circles.signIn("13800000001", "小王");
        device.tap("tv_tab_range");
        device.tap("iv_create_more");
        device.putInGallery(Circles.picture());
        ImageView icon = (ImageView) device.require("iv_circle_image");
        // The current drawable is kept so the wait ends once the picked icon has replaced it,
        // after any background loading.
        Drawable add = icon.getDrawable();
        device.tap("iv_circle_image");
        circles.idleUntil(() -> icon.getDrawable() != add);
        device.type("et_circle_name", "读书会");
        device.tap("完成");

        assertEquals("圈子创建成功", Device.lastToast());
        assertTrue(device.top() instanceof MainActivity);
        device.tap("tvFollow");
        // The rendered page is passed as the failure message, so a mismatch shows what page 3,
        // opened by tvFollow, actually held.
        assertTrue(circles.page(3), circles.page(3).contains("读书会|圈主|1人|"));
    }

    @Test
    public void aCircleNeedsANameOfTwoToTwelveCharactersAndAnIcon() throws IOException {
        circles.signIn("13800000001", "小王");
        // Opens the create screen by its route, skipping the tab taps.
        device.open("/app/createSocialCircle", Collections.emptyMap());
        device.tap("完成");
        assertEquals("圈子名称不能为空", Device.lastToast());
        // One character is under the two-character minimum; three then passes the name check and
        // only the icon is missing.
        device.type("et_circle_name", "读");
        device.tap("完成");
        assertEquals("名称长度为2-12个字", Device.lastToast());
        device.type("et_circle_name", "读书会");
        device.tap("完成");
        assertEquals("请选择圈子头像", Device.lastToast());
        assertTrue(device.top() instanceof CreateHouseActivity);
    }

    @Test
    public void nearbyCirclesAreTheOnesAroundTheDeviceNearestFirst() {
        circles.signIn("13800000001", "小王");
        // Two circles are close to the device's default place and one is far away, and only the
        // close ones should be listed.
        circles.createCircle("王府井", "39.915", "116.411");
        circles.createCircle("天安门", "39.908", "116.397");
        circles.createCircle("上海滩", "31.23", "121.47");
        device.tap("tv_tab_range");
        device.tap("tvDistance");
        // the page's first load (before the device's place is known) may answer after the one the
        // place starts, so the list is pulled once the place is known
        device.pull(circles.pageView(2).findViewById(com.dratetra.mokemen.R.id.swipe_layout));

        // The nearer circle comes first with a distance in metres and the other at 1.x km, while
        // the distant one is left out.
        assertTrue(circles.page(2), circles.page(2).matches("天安门\\|1人\\|\\d+m\\|王府井\\|1人\\|1\\.\\dkm\\|"));
    }

    @Test
    public void searchingFindsCirclesByName() {
        circles.signIn("13800000001", "小王");
        circles.createCircle("读书会", null, null);
        device.tap("tv_tab_range");
        device.tap("tv_search");
        ((EditText) device.require("et_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Lets the search action's handling finish, so the empty-keyword toast is there to read.
        device.idle();
        assertEquals("请输入关键词", Device.lastToast());

        device.type("et_search", "读书");
        // Typing alone starts the search; a name matching part of the keyword is listed first.
        assertTrue(Circles.text(device.require("rv")).startsWith("读书会|1人|"));
        device.type("et_search", "登山");
        // With no match, the empty view repeats the keyword that was searched.
        assertEquals("登山", ((TextView) device.require("tv_empty_search")).getText().toString());
    }

    @Test
    public void theMapFindsCirclesAroundThePlaceShown() {
        circles.signIn("13800000001", "小王");
        circles.createCircle("天安门", "39.908", "116.397");
        // Moves the device's latitude away from the only circle, so the map's first search finds
        // nothing nearby.
        System.setProperty("device.location.lat", "31.23");
        device.tap("tv_tab_range");
        device.tap("iv_search_location");
        assertTrue(device.top() instanceof SearchHouseFromMapActivity);
        device.tap("tv_sure");
        assertEquals("附近暂无圈子，换个地方试试吧", Device.lastToast());

        // The default place is restored before a place is searched for by name on the map.
        System.clearProperty("device.location.lat");
        device.tap("tv_search_location");
        device.type("搜索地点", "天安门");
        device.tap("搜索");
        device.tap("天安门");
        device.tap("tv_sure");
        assertTrue(Circles.text(device.require("rv_search_house")).matches("天安门\\|1人\\|\\d+m\\|"));
        // the map screen is closed: its map's timer, which posts to the main thread, stops before the
        // next test (Robolectric keeps one main looper for all)
        device.back();
    }

    @Test
    public void anotherUsersCirclesAreShownOnTheirPage() {
        int owner = circles.signIn("13800000001", "小王");
        circles.createCircle("读书会", null, null);
        circles.signIn("13800000002", "小李");
        // Opens the owner's page by route while signed in as the second user, with the owner's id
        // as a string.
        device.open("/app/his/concern/house", Collections.singletonMap("userId", String.valueOf(owner)));

        assertEquals("TA关注的圈子", ((TextView) device.require("item_head_tv_title")).getText().toString());
        assertTrue(Circles.text(device.require("rv")).contains("读书会|圈主|1人|"));
        // Only the owner's circles are listed, so nothing of the viewer's appears.
        assertFalse(Circles.text(device.require("rv")).contains("小李"));
    }
}
