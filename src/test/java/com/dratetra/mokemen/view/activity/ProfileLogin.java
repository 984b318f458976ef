/*
 * Gives other tests a signed-in user with a profile in one call. It asks the server whether the
 * phone is known before logging in. A known user goes through with a single login. A new one gets
 * its profile written through the API, has the wizard finished and logs in a second time, which
 * then reaches the main screen.
 */
package com.dratetra.mokemen.view.activity;

import com.dratetra.djylib.F;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.host.Users;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.stub.server.BackendServer;

import java.util.Base64;

/**
 * Logs a user in by phone code through the login screen, landing on the main screen; a new user
 * first gets a profile (as LoginTest.aUserWithAProfileLandsOnTheMainScreen does).
 */
final class ProfileLogin {
    private ProfileLogin() {
    }

    /** From a logged-out app (the stored login is forgotten first). */
    static void logIn(Device device, BackendServer server, String phone, String nickName) {
        // Dropping the stored login first makes Users.logIn start from the login screen, even when
        // another user was signed in.
        F.getInstance().clear();
        // This must be read before logging in: the login registers the number, and userId would
        // then no longer be 0.
        boolean registered = server.userId(phone) != 0;
        Users.logIn(device, server, phone);
        if (!registered) {
            PersonalDetail profile = new PersonalDetail();
            profile.setUserId(F.getInstance().getUserId());
            PersonalDetail.BaseInfoBean base = new PersonalDetail.BaseInfoBean();
            // The nickname is sent Base64-encoded. getBytes() uses the platform charset, so
            // non-ASCII names depend on it.
            base.setNickName(Base64.getEncoder().encodeToString(nickName.getBytes()));
            base.setGender(1);
            base.setBirth("1995-05-05");
            profile.setBaseInfo(base);
            RetrofitHelper.getInstance().getDjyApi().updateUserBaseInfo(RequestUtil.getBody(profile)).blockingFirst();
            // Finishing the wizard on top returns to the login screen for the second pass.
            device.top().finish();
            Users.logIn(device, server, phone);
        }
    }

}
