/*
 * Drives the Mine tab and the screens it opens through a Device under Robolectric, with users kept
 * on the server of a BackendRule. Setup goes straight to the API through RetrofitHelper and blocks
 * on every call. register stores a profile, like records a like from whoever is logged in, and a
 * payment marked paid on the server makes the user a VIP. Only after that does a test log in, open
 * the tab and tap through it by view id or by visible text. It then checks screens, toasts, counts
 * and values read again after reopening a screen.
 */
package com.dratetra.mokemen.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.dratetra.djylib.F;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.MainActivity;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.view.activity.AlbumActivity;
import com.dratetra.mokemen.view.activity.MyFollowFriendActivity;
import com.dratetra.mokemen.view.activity.RealNameActivity;
import com.dratetra.mokemen.view.activity.UserHomePageActivity;
import com.dratetra.mokemen.view.activity.VerifyCenterActivity;
import com.dratetra.resourcelib.bean.AlbumBean;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.PayBody;
import com.dratetra.resourcelib.body.UserIdBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.nereo.multi_image_selector.photoview.ImagePagerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Mine tab and the screens it opens: profile editing, the album, who liked me and whom I
 * liked, and verification, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Three users are told apart by phone. logIn takes the phone, and backend.server().userId maps
     * a phone to its user id.
     */
    private static final String ME = "13800000001";
    private static final String HER = "13800000002";
    private static final String OTHER = "13800000003";

    /**
     * Every login and every lookup of a user id or a payment goes to the server of this rule.
     */
    @Rule
    public BackendRule backend = new BackendRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Device device = new Device();

    private void logIn(String phone) {
        com.dratetra.mokemen.host.Users.logIn(device, backend.server(), phone);
    }

    /** A user with the profile the registration wizard makes, logged out again. */
    private void register(String phone, String name, int gender) {
        logIn(phone);
        PersonalDetail profile = new PersonalDetail();
        // The profile is tied to whichever user logIn just signed in, read back as that user's id.
        profile.setUserId(F.getInstance().getUserId());
        PersonalDetail.BaseInfoBean base = new PersonalDetail.BaseInfoBean();
        // The nickname is sent Base64-encoded, yet the Mine tab shows it plain, as
        // theMineTabShowsMyProfileAndThatSomeoneLikedMe checks.
        base.setNickName(Base64.encodeToString(name.getBytes(), Base64.DEFAULT));
        base.setGender(gender);
        base.setBirth("1995-05-05");
        base.setHeight(170);
        base.setWeight(55);
        PersonalDetail.LocationBean city = new PersonalDetail.LocationBean();
        city.setProvince("北京市");
        city.setCity("北京市");
        base.setCurrentResidence(city);
        base.setHomeResidence(city);
        profile.setBaseInfo(base);
        PersonalDetail.MateInfoBean mate = new PersonalDetail.MateInfoBean();
        // One range of 20 to 30 serves as both the age and the height condition. The age row later
        // reads "20-30岁".
        PersonalDetail.MateInfoBean.RangeBean range = new PersonalDetail.MateInfoBean.RangeBean();
        range.setLowest(20);
        range.setHighest(30);
        mate.setLocation(city);
        mate.setAgeRange(range);
        mate.setHeightRange(range);
        profile.setMateInfo(mate);
        // blockingFirst waits for the reply, so the profile is stored before the next user logs
        // in.
        RetrofitHelper.getInstance().getDjyApi().updateUserBaseInfo(RequestUtil.getBody(profile)).blockingFirst();
        device.back();
    }

    /** The logged-in user likes the user of this phone, as a swipe would. */
    private void like(String phone) {
        UserIdBody body = new UserIdBody();
        // The liker is always the user logged in at the moment, and the liked user is looked up on
        // the server by phone. Both users must therefore be registered first.
        body.setUserID(F.getInstance().getUserId());
        body.setLikedUserID(backend.server().userId(phone));
        RetrofitHelper.getInstance().getDjyApi().likeUser(RequestUtil.getBody(body)).blockingFirst();
    }

    /** Me, liked by her; logged in on the Mine tab. */
    private void meLikedByHer() {
        // Both users are registered before HER logs in again, because like(ME) needs ME's server
        // id.
        register(HER, "小红", 2);
        register(ME, "小王", 1);
        logIn(HER);
        like(ME);
        logIn(ME);
        // ME is logged in last, so the tab shows ME's name and the count of users who liked ME.
        device.tap("tv_tab_mine");
    }

    private String text(View parent, int id) {
        // Reads the text of a TextView inside the given row. Each row of the profile screens holds
        // its value in tv_content.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String text(String id) {
        return ((TextView) device.require(id)).getText().toString();
    }

    @Test
    public void theMineTabShowsMyProfileAndThatSomeoneLikedMe() {
        meLikedByHer();

        assertTrue(device.top() instanceof MainActivity);
        assertEquals("小王", text("tv_mine_name"));
        assertEquals("1个小姐姐喜欢了你哦", text("tv_love_count"));
    }

    @Test
    public void myNicknameAndEducationAreSavedAndShownAfterReopening() {
        register(ME, "小王", 1);
        logIn(ME);
        device.tap("tv_tab_mine");
        device.tap("cl_personal_info");
        device.tap("name");
        device.type("et_input_personal", "大王");
        device.tap("tv_save");
        // The nickname is saved on its own and confirmed with a toast. The education choice is
        // picked in a dialog and confirmed there.
        assertEquals("修改成功", Device.lastToast());
        device.tap("educational");
        device.tap("高中");
        device.tap("确定");
        // Back to the Mine tab, whose name must already show the new nickname without logging in
        // again.
        device.back();
        assertEquals("大王", text("tv_mine_name"));

        // The profile screen is opened again, so the values shown come from what was saved and not
        // from the earlier screen.
        device.tap("cl_personal_info");
        assertEquals("大王", text(device.require("name"), R.id.tv_content));
        assertEquals("高中", text(device.require("educational"), R.id.tv_content));
    }

    @Test
    public void aMateConditionIsSavedAndShownAfterReopening() {
        register(ME, "小王", 1);
        logIn(ME);
        device.tap("tv_tab_mine");
        device.tap("cl_mate_info");
        // Shows the age range stored by register.
        assertEquals("20-30岁", text(device.require("age"), R.id.tv_content));
        device.tap("income");
        device.tap("3千以上");
        device.tap("确定");
        device.back();

        device.tap("cl_mate_info");
        assertEquals("3千以上", text(device.require("income"), R.id.tv_content));
    }

    private File picture(String name, int color) throws IOException {
        File file = folder.newFile(name);
        // Each picture is an 8 by 8 PNG filled with one colour, and a different colour for each
        // file, so the gallery holds two distinct images.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void twoPicturesAddedToTheAlbumAndOneDeleted() throws IOException {
        register(ME, "小王", 1);
        logIn(ME);
        device.tap("tv_tab_mine");
        device.tap("cl_album");
        assertNotNull(device.find("还没有照片，快去上传吧"));
        device.putInGallery(picture("red.png", 0xFFFF0000));
        device.putInGallery(picture("green.png", 0xFF00FF00));
        device.tap("add_pic");
        assertEquals(2, albumSize());
        for (AlbumBean.PicListBean picture : ((AlbumActivity) device.top()).getList()) {
            // Every uploaded picture's URL lies under mokemen/head/. The URL is also the message
            // if the check fails.
            assertTrue(picture.getPicUrl(), picture.getPicUrl().contains("mokemen/head/"));
        }

        device.tap("tv_delete");
        device.tap("确定");
        assertEquals(1, albumSize());
        // A pull reloads the list. A count of 1 afterwards shows that the delete reached the
        // server, not only the adapter.
        device.pull("rv_album");
        assertEquals(1, albumSize());
        device.tap("iv");
        assertTrue(device.top() instanceof ImagePagerActivity);
    }

    private int albumSize() {
        assertTrue(device.top() instanceof AlbumActivity);
        // The count comes from the RecyclerView's adapter, which is what the screen lists.
        return ((androidx.recyclerview.widget.RecyclerView) device.require("rv_album")).getAdapter().getItemCount();
    }

    @Test
    public void aVipSeesWhoLikedMeAndWhomILikedAndOpensTheirHomePages() {
        register(OTHER, "小绿", 2);
        register(HER, "小红", 2);
        register(ME, "小王", 1);
        logIn(HER);
        like(ME);
        // Under ME, HER appears among those who liked ME and OTHER among those ME liked.
        logIn(ME);
        like(OTHER);
        PayBody pay = new PayBody();
        pay.setPayType(1);
        pay.setServiceMonths(1);
        pay.setPayFee(9800);
        pay.setPayChannel(2);
        // userPay returns an order whose trade number the server then marks as paid. The test
        // relies on this to make ME a VIP before opening the tab.
        backend.server().markPaid(RetrofitHelper.getInstance().getDjyApi().userPay(RequestUtil.getBody(pay))
                .blockingFirst().Data.getTradeNumber());
        device.tap("tv_tab_mine");

        device.tap("cl_like_me");
        device.tap("小红");
        assertTrue(device.top() instanceof UserHomePageActivity);
        assertEquals("小红", text("tv_name"));
        device.back();
        // The second list is opened by its visible label within the same screen.
        device.tap("我喜欢的");
        device.tap("小绿");
        assertTrue(device.top() instanceof UserHomePageActivity);
        assertEquals("小绿", text("tv_name"));
    }

    @Test
    public void aNonVipSeesOnlyTheLatestLikerAndGetsTheVipOfferOnTapping() {
        register(OTHER, "小绿", 2);
        meLikedByHer();
        logIn(OTHER);
        like(ME);
        logIn(ME);
        device.tap("tv_tab_mine");
        // Two likes now count: HER's from meLikedByHer and OTHER's just above.
        assertEquals("2个小姐姐喜欢了你哦", text("tv_love_count"));

        device.tap("cl_like_me");
        assertNotNull(device.find("开通会员"));
        assertNotNull(device.find("小绿"));
        // Without VIP only the latest liker is listed. OTHER, who liked last, is shown and HER is
        // hidden, with a VIP offer alongside.
        assertNull(device.find("小红"));
        device.tap("小绿");
        // Tapping the liker leads to the VIP offer screen, not to that user's home page.
        assertTrue(device.top() instanceof MyFollowFriendActivity);
        assertNotNull(device.find("立即开通"));
    }

    private void openVerifyCenter() {
        register(ME, "小王", 1);
        logIn(ME);
        PersonalDetail profile = new PersonalDetail();
        PersonalDetail.BaseInfoBean base = new PersonalDetail.BaseInfoBean();
        base.setIcon("mokemen/head/me.png");
        profile.setBaseInfo(base);
        // A second update carries only an icon under mokemen/head/ on top of the registered
        // profile.
        RetrofitHelper.getInstance().getDjyApi().updateUserBaseInfo(RequestUtil.getBody(profile)).blockingFirst();
        device.tap("tv_tab_mine");
        device.tap("cl_verify_center");
        assertTrue(device.top() instanceof VerifyCenterActivity);
    }

    private void tapCertify(String row) {
        // Each certify row has its own tv_certify_do, so the button is found inside the named row
        // and clicked directly. idle then runs the work the click posted before the toast is read.
        device.require(row).findViewById(R.id.tv_certify_do).performClick();
        device.idle();
    }

    @Test
    public void theFaceCheckIsNotVerifiedAndTheRealNamePassesWithAValidNumber() {
        openVerifyCenter();
        tapCertify("layout_real_header");
        // The face check row ends in the failure toast.
        assertEquals("认证失败", Device.lastToast());

        tapCertify("layout_real_name");
        device.type("et_name", "王小明");
        device.type("et_number", "11010519491231002X");
        device.tap("tv_comfirm");
        assertEquals("实名认证成功", Device.lastToast());
        assertTrue(device.top() instanceof VerifyCenterActivity);
        // After success the screen returns to the verify center, and that row's button now reads
        // as verified.
        assertEquals("已认证", text(device.require("layout_real_name"), R.id.tv_certify_do));
    }

    @Test
    public void theRealNameNeedsANameAndAWellFormedIdNumber() {
        openVerifyCenter();
        tapCertify("layout_real_name");
        // The name is left empty while the number is well formed, so the toast asks for the name.
        device.type("et_number", "11010519491231002X");
        device.tap("tv_comfirm");
        assertEquals("请输入姓名", Device.lastToast());

        device.type("et_name", "王小明");
        // This is the same number without its last character, 17 characters in all. It is
        // rejected, and the real-name screen stays open.
        device.type("et_number", "11010519491231002");
        device.tap("tv_comfirm");
        assertEquals("请输入正确的身份证号码", Device.lastToast());
        assertTrue(device.top() instanceof RealNameActivity);
    }
}
