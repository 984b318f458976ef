package com.dratetra.mokemen.view.fragment;

import android.util.Base64;

import com.dratetra.djylib.F;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.host.Device;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.PayBody;
import com.dratetra.stub.server.BackendServer;
import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * The users of the post and marriage card tests: logged in with a profile, made VIP, and their
 * pictures.
 */
final class Users {
    private Users() {
    }

    /** Logs in by phone code with a profile (nickname, gender), on the main screen. */
    static void logIn(Device device, BackendServer server, String phone, String nickName, int gender) {
        com.dratetra.mokemen.host.Users.logIn(device, server, phone);
        // a whole profile, as the profile wizard makes it
        String city = "{\"City\":\"北京市\"}";
        String range = "{\"Lowest\":20,\"Highest\":40}";
        PersonalDetail profile = new Gson().fromJson("{\"BaseInfo\":{\"Birth\":\"1995-05-05\",\"CurrentResidence\":" + city
                + ",\"HomeResidence\":" + city + "},\"MateInfo\":{\"Location\":" + city + ",\"AgeRange\":" + range
                + ",\"HeightRange\":" + range + "}}", PersonalDetail.class);
        profile.setUserId(F.getInstance().getUserId());
        profile.getBaseInfo().setNickName(Base64.encodeToString(nickName.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        profile.getBaseInfo().setGender(gender);
        RetrofitHelper.getInstance().getDjyApi().updateUserBaseInfo(RequestUtil.getBody(profile)).blockingFirst();
        device.back();
        com.dratetra.mokemen.host.Users.logIn(device, server, phone);
    }

    /** Logs out from the settings, then logs in as another user (as logIn). */
    static void switchTo(Device device, BackendServer server, String phone, String nickName, int gender) {
        device.tap("tv_tab_mine");
        device.tap("cl_item_setting");
        device.tap("tv_login_out");
        device.tap("tv_confirm");
        logIn(device, server, phone, nickName, gender);
    }


    /** Makes the logged-in user VIP for a month: a pay order, paid as the provider would tell. */
    static void makeVip(BackendServer server) {
        PayBody pay = new PayBody();
        pay.setUserID(F.getInstance().getUserId());
        pay.setPayType(1);
        pay.setPayFee(9800);
        pay.setServiceMonths(1);
        pay.setPayChannel(2);
        server.markPaid(RetrofitHelper.getInstance().getDjyApi().userPay(RequestUtil.getBody(pay)).blockingFirst().Data.getTradeNumber());
    }

    /** A small PNG picture, made at test time. */
    static File picture(String name) throws IOException {
        File file = File.createTempFile(name, ".png");
        file.deleteOnExit();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
