/*
 * Covers both ways in. Users.logIn walks the phone-and-code screen, and opening /app/autoLogin
 * runs one-key login, which takes the carrier number from the system property shanyan.phone when
 * it is set. After each login the tests check the user id the server gave out, the NetEase IM
 * account and the session token held in F. Where a login lands depends on whether the account
 * already has a profile. The rule is an instance field, so JUnit builds a new one for each test.
 * tearDown clears the property so one test's number never reaches the next.
 */
package com.dratetra.mokemen.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratetra.djylib.F;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.MainActivity;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.host.Users;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.netease.nimlib.server.NimServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging in: by phone and SMS code, and by one-key login, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Every step of a test uses this one number, so backend.server().userId(PHONE) always names
     * the account the app logged into.
     */
    private static final String PHONE = "13800000001";

    @Rule
    public BackendRule backend = new BackendRule();

    private final Device device = new Device();

    @After
    public void tearDown() {
        System.clearProperty("shanyan.phone");
    }


    @Test
    public void aNewUserLogsInWithTheSmsCodeAndGetsTheProfileWizard() {
        // A number the server has not seen yet becomes a user with no profile, and the app answers
        // that with the profile wizard.
        Users.logIn(device, backend.server(), PHONE);

        assertTrue(device.top() instanceof EditInformationActivity);
        assertEquals(backend.server().userId(PHONE), F.getInstance().getUserId());
        assertEquals(F.getInstance().getNetEaseAccid(), NimServer.get().currentAccount());
        assertEquals("no session before the profile is complete", "", F.getInstance().getToken());
    }

    @Test
    public void aUserWithAProfileLandsOnTheMainScreen() {
        Users.logIn(device, backend.server(), PHONE);
        // The profile is written straight through the app's own API client, which already carries
        // the first login, instead of filling in the wizard. The nickname string is sent as it
        // stands.
        PersonalDetail profile = new PersonalDetail();
        profile.setUserId(F.getInstance().getUserId());
        PersonalDetail.BaseInfoBean base = new PersonalDetail.BaseInfoBean();
        base.setNickName("5bCP546L");
        base.setGender(1);
        base.setBirth("1995-05-05");
        profile.setBaseInfo(base);
        RetrofitHelper.getInstance().getDjyApi().updateUserBaseInfo(RequestUtil.getBody(profile)).blockingFirst();
        // Back closes the wizard, so the second logIn starts again from the login screen and this
        // time finds a complete profile.
        device.back();

        Users.logIn(device, backend.server(), PHONE);
        assertTrue(device.top() instanceof MainActivity);
        assertTrue(F.getInstance().isLogin());
    }

    @Test
    public void thePhoneAndCodeAreCheckedBeforeAndByTheServer() {
        device.open("/app/login", Collections.emptyMap());
        // Both the empty phone and the seven-digit one are refused on the device with the same
        // toast, before any code request reaches the server.
        device.tap("tv_get_code");
        assertEquals("请输入正确的手机号", Device.lastToast());
        device.type("et_phone_number", "1380000");
        device.tap("tv_get_code");
        assertEquals("请输入正确的手机号", Device.lastToast());

        device.type("et_phone_number", PHONE);
        device.tap("tv_login");
        assertEquals("请输入验证码", Device.lastToast());

        // A code must be requested first so the server holds one for PHONE. The wrong code is then
        // built from it: if the real code is 000000 the test types 111111, otherwise it types
        // 000000, so the two can never match.
        device.tap("tv_get_code");
        String code = backend.server().lastCode(PHONE);
        device.type("et_phone_code", code.equals("000000") ? "111111" : "000000");
        device.tap("tv_login");
        assertEquals("验证码错误", Device.lastToast());
        assertTrue(device.top() instanceof PhoneCodeLoginActivity);
    }

    @Test
    public void oneKeyLoginFallsBackToThePhoneLoginWhenNotAvailable() {
        // With shanyan.phone unset, one-key login reports that it is unsupported and stays on its
        // screen, which still offers the link to the phone login.
        device.open("/app/autoLogin", Collections.emptyMap());
        assertEquals("一键登录暂不支持哦", Device.lastToast());
        assertTrue(device.top() instanceof LoginAutoActivity);

        device.tap("tv_to_phone_code_login");
        assertTrue(device.top() instanceof PhoneCodeLoginActivity);
    }

    @Test
    public void oneKeyLoginWithTheCarriersNumberRegistersANewUser() {
        // With a carrier number set, the same route logs in with no typing. The unknown number is
        // registered and sent to FirstEditPersonalInfoActivity, and unlike the SMS path the
        // session is already active there.
        System.setProperty("shanyan.phone", PHONE);
        device.open("/app/autoLogin", Collections.emptyMap());

        assertTrue(device.top() instanceof FirstEditPersonalInfoActivity);
        assertEquals(backend.server().userId(PHONE), F.getInstance().getUserId());
        assertTrue(F.getInstance().isLogin());
    }

    @Test
    public void oneKeyLoginTakesAKnownUserToTheMainScreen() {
        // Registering the number first makes it a known user with a profile, so one-key login
        // skips the profile screens.
        Users.register(backend.server(), PHONE, 1, "小李", true, 0);
        System.setProperty("shanyan.phone", PHONE);
        device.open("/app/autoLogin", Collections.emptyMap());

        assertTrue(device.top() instanceof MainActivity);
        assertEquals(backend.server().userId(PHONE), F.getInstance().getUserId());
    }
}
