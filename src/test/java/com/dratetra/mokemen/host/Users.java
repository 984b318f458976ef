/*
 * Acts as other users' own phones would against BackendServer. as asks for a captcha and logs in
 * over the app's Retrofit API with the code the server last issued, runs the caller's work, and
 * then clears F. register builds on as to save a profile, an avatar uploaded through the OSS
 * client, and album entries; logIn instead walks this device's login screen. F is shared state
 * here: as writes the token and user id into it, register reads the id back, and upload takes its
 * context, so these calls must not interleave.
 */
package com.dratetra.mokemen.host;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dratetra.djylib.F;
import com.dratetra.djylib.http.AliyunUploadHelper;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.http.config.DjyApi;
import com.dratetra.djylib.util.ImageUtil;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.resourcelib.bean.AliCredentialEntity;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.CodeBody;
import com.dratetra.resourcelib.body.ReqLoginBody;
import com.dratetra.resourcelib.body.UserIdBody;
import com.dratetra.stub.server.BackendServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/**
 * Other users, as their own phones would register them against the backend stand-in: through
 * the app's RetrofitHelper (log in by code, then the profile), an avatar through the OSS client,
 * album pictures; and logging in on this device through the login screen.
 */
public final class Users {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private Users() {
    }

    /**
     * Registers a user with a profile (nickname, gender 1 man / 2 woman, birth); with avatar, an
     * avatar picture; with pictures, that many album pictures. Answers the user id.
     */
    public static int register(BackendServer server, String phone, int gender, String nick, boolean avatar,
                               int pictures) {
        // This one-slot array lets the lambda hand the id out, since a captured local must be
        // effectively final; it is read after as returns, when F has already been cleared.
        int[] id = new int[1];
        as(server, phone, api -> {
            id[0] = F.getInstance().getUserId();
            PersonalDetail profile = new PersonalDetail();
            PersonalDetail.BaseInfoBean base = new PersonalDetail.BaseInfoBean();
            // The nickname is sent Base64-encoded from its UTF-8 bytes, without line breaks.
            base.setNickName(Base64.getEncoder().encodeToString(nick.getBytes(StandardCharsets.UTF_8)));
            base.setGender(gender);
            base.setBirth("1995-05-05");
            if (avatar) {
                // The icon field holds the object key, not a URL, because upload returns the key
                // it stored under, such as mokemen/head/ followed by the phone and .png.
                base.setIcon(upload(api, "mokemen/head/" + phone + ".png"));
            }
            profile.setBaseInfo(base);
            api.updateUserBaseInfo(RequestUtil.getBody(profile)).blockingFirst();
            if (pictures > 0) {
                // Every album entry is the same key repeated: pictures = 3 gives a list of three
                // identical mokemen/pic/ keys, and only these keys are sent here.
                List<String> urls = new ArrayList<>(Collections.nCopies(pictures, "mokemen/pic/" + phone + ".jpg"));
                UserIdBody album = new UserIdBody();
                album.setPics(urls);
                api.uploadAlbum(RequestUtil.getBody(album)).blockingFirst();
            }
        });
        return id[0];
    }

    /** Does what a user's own phone does, logged in as that user (this device stays logged out). */
    public static void as(BackendServer server, String phone, Consumer<DjyApi> work) {
        DjyApi api = RetrofitHelper.getInstance().getDjyApi();
        CodeBody code = new CodeBody();
        code.setMobile(phone);
        // Asking for a captcha first makes the server issue a code, which lastCode reads on the
        // next lines in place of an SMS.
        api.getCaptcha(RequestUtil.getBody(code)).blockingFirst();
        ReqLoginBody login = new ReqLoginBody();
        login.setMobile(phone);
        login.setCertCode(server.lastCode(phone));
        // The token from the login answer and the server's user id for the phone go into F, so
        // work can read this user's id through F.getInstance().getUserId().
        F.getInstance().saveToken(api.Login(RequestUtil.getBody(login)).blockingFirst().Data.getToken());
        F.getInstance().saveUserID(server.userId(phone));
        // The finally block clears F even if work throws, which keeps this device logged out for
        // the test's next step.
        try {
            work.accept(api);
        } finally {
            F.getInstance().clear();
        }
    }

    /** A small picture put in the app's bucket, as the OSS client uploads it; answers its key. */
    private static String upload(DjyApi api, String key) {
        // Fetches temporary STS credentials from the backend with an empty-string body; the OSS
        // client signs the put with them.
        AliCredentialEntity sts = api.getAliSTS(RequestUtil.getBody("")).blockingFirst().Data;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            // The uploaded body is an 8x8 black RGB image, PNG-encoded into memory.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
            // Uses the app's own endpoint and its bucket choice getUploadBucket(false), the same
            // path the app's own uploads take.
            new OSSClient(F.getInstance().getContext(), AliyunUploadHelper.endpoint,
                    new OSSStsTokenCredentialProvider(sts.getAccessKeyId(), sts.getAccessKeySecret(), sts.getSecurityToken()))
                    .putObject(new PutObjectRequest(ImageUtil.getUploadBucket(false), key, png.toByteArray()));
        } catch (IOException | com.alibaba.sdk.android.oss.ClientException | com.alibaba.sdk.android.oss.ServiceException e) {
            // Any I/O or OSS failure becomes an unchecked exception, so it can escape the Consumer
            // lambda in register and fail the test.
            throw new IllegalStateException(e);
        }
        return key;
    }

    /** Logs in on this device by phone and SMS code, through the login screen. */
    public static void logIn(Device device, BackendServer server, String phone) {
        // The steps follow the screen's order: a code can be read only after tapping tv_get_code
        // has made the server issue one.
        device.open("/app/login", Collections.emptyMap());
        device.type("et_phone_number", phone);
        device.tap("tv_get_code");
        device.type("et_phone_code", server.lastCode(phone));
        device.tap("tv_login");
    }
}
