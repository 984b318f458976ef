/*
 * Walks the 24-page profile wizard that a new user meets after the first login, reading the
 * counter tv_current as n/24 and tapping tv_next. One test fills every page as a woman and then
 * reads the saved profile back over the API. The other checks that pages keep tv_next disabled
 * until a choice is made, that a man gets the men's lists, that jumping the ViewPager back still
 * moves forward by one, the location request, and that the sex is fixed. logInWithCode and
 * savedProfile are static so the avatar test can reuse them; savedProfile needs F to hold the
 * logged-in user's id.
 */
package com.dratetra.mokemen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.util.Base64;
import android.widget.TextView;

import com.dratetra.djylib.F;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.host.Users;
import com.dratetra.mokemen.widget.CustomViewPager;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.UserIdBody;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile wizard after the first login: its 24 pages in order, the choices they wait for, and
 * the profile it saves on the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EditInformationActivityTest {
    private static final String PHONE = "13800000006";

    @Rule
    public BackendRule backend = new BackendRule();

    private final Device device = new Device();

    /** A new user logs in with the SMS code and lands on the wizard's first page. */
    static void logInWithCode(Device device, BackendRule backend, String phone) {
        Users.logIn(device, backend.server(), phone);
    }

    /** The profile as the backend gives it back. */
    static PersonalDetail savedProfile() {
        UserIdBody body = new UserIdBody();
        // Uses the id F holds, so it answers for whoever this device is logged in as.
        body.setUserID(F.getInstance().getUserId());
        return RetrofitHelper.getInstance().getDjyApi().getUserBaseInfo(RequestUtil.getBody(body)).blockingFirst().Data;
    }

    private String page() {
        return ((TextView) device.require("tv_current")).getText().toString();
    }

    private void nextTo(int page) {
        // Taps next and asserts the counter, so a page that refuses to advance fails right here,
        // with the expected page in the message.
        device.tap("tv_next");
        assertEquals(page + "/24", page());
    }

    private boolean canGoOn() {
        return device.require("tv_next").isEnabled();
    }

    @Test
    public void aNewUserFillsEveryPageAndTheProfileIsSaved() {
        logInWithCode(device, backend, PHONE);
        // Years are relative to the current year so the test does not age; the birth check below
        // looks only at the year prefix.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        device.type("可输入8个字", "小雪");
        nextTo(2);
        device.tap("iv_female");
        nextTo(3);
        // Two taps on the year list: the later one, year - 2, is the year the saved birth must
        // start with.
        device.tap(String.valueOf(year - 1));
        device.tap(String.valueOf(year - 2));
        nextTo(4);
        device.tap("171");
        // Pages 5 to 17 advance without a tap, so their defaults are what gets saved, such as the
        // city 苏州市 and the age and height bounds checked below.
        for (int page = 5; page <= 17; page++) {
            nextTo(page);
        }
        device.tap("温柔");
        nextTo(18);
        device.tap("旅行");
        for (int page = 19; page <= 24; page++) {
            nextTo(page);
        }
        device.type("简单的介绍", "喜欢旅行");
        device.tap("完成");

        assertTrue(device.top() instanceof EditPersonalAvatarActivity);
        assertTrue(F.getInstance().isLogin());
        PersonalDetail saved = savedProfile();
        PersonalDetail.BaseInfoBean base = saved.getBaseInfo();
        // The expected value uses Base64.DEFAULT, which appends a line break, unlike the NO_WRAP
        // form used when profiles are saved through the API.
        assertEquals(Base64.encodeToString("小雪".getBytes(), Base64.DEFAULT), base.getNickName());
        assertEquals(2, base.getGender());
        assertTrue(base.getBirth(), base.getBirth().startsWith(String.valueOf(year - 2)));
        assertEquals(171, base.getHeight());
        assertEquals("苏州市", base.getCurrentResidence().getCity());
        assertEquals(1, base.getPerfectInfo());
        assertEquals(Base64.encodeToString("喜欢旅行".getBytes(), Base64.DEFAULT), base.getUserSign());
        assertEquals("a woman's liked types are numbered from 100", 106, saved.getDetailInfo().getFavoriteType());
        assertEquals("温柔", saved.getDetailInfo().getDisposition());
        assertEquals("旅行", saved.getDetailInfo().getHobby());
        assertEquals(18, saved.getMateInfo().getAgeRange().getLowest());
        assertEquals(180, saved.getMateInfo().getHeightRange().getHighest());
    }

    @Test
    public void pagesWaitForTheirChoiceAndAManGetsTheListsForMen() {
        logInWithCode(device, backend, PHONE);
        assertFalse(canGoOn());
        device.type("可输入8个字", "阿强");
        nextTo(2);
        // Tapping next here goes straight through device.tap, so the test checks that the counter
        // stays at 2/24 while no sex is chosen.
        device.tap("tv_next");
        assertEquals("no sex chosen yet", "2/24", page());
        device.tap("iv_male");
        for (int page = 3; page <= 16; page++) {
            nextTo(page);
        }
        // The men's list is checked on page 16, before moving to page 17.
        assertNotNull("a man's liked types", device.find("雍容华贵"));
        nextTo(17);
        assertFalse(canGoOn());
        device.tap("阳光");
        assertTrue(canGoOn());
        // A second tap on 阳光 unselects it, which disables next again.
        device.tap("阳光");
        assertFalse(canGoOn());
        device.tap("稳重");
        nextTo(18);
        assertFalse(canGoOn());
        device.tap("篮球");
        nextTo(19);

        // back to the weight page, as a swipe would, then on again: the next page follows it
        CustomViewPager pager = device.top().findViewById(R.id.cvp_info);
        // setCurrentItem is zero-based, so item 4 is page 5; the next tap must then show 6/24 even
        // though page 19 had been reached.
        pager.setCurrentItem(4);
        device.idle();
        nextTo(6);
        assertTrue("the habitation page asks for the location", device.events().toString().contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Item 1 is page 2, the sex page.
        pager.setCurrentItem(1);
        device.idle();
        assertFalse("the sex is fixed once confirmed", device.require("iv_male").isEnabled());
    }
}
