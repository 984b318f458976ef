/*
 * Sets up circle tests on one Device and one BackendRule. signIn logs out through the settings
 * when F holds a token, logs in through the login screen and returns the user id; a new user gets
 * a profile written through the API and logs in a second time. createCircle and join act for
 * whoever is signed in, because they read the user id from F. picture() makes a small PNG. text(),
 * page() and pageView() flatten what a view shows into one string, finding the circles tab's pages
 * by their "type" argument through nested fragment managers.
 */
package com.dratetra.mokemen.view.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dratetra.djylib.F;
import com.dratetra.djylib.http.RetrofitHelper;
import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.mokemen.MainActivity;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.resourcelib.bean.PersonalDetail;
import com.dratetra.resourcelib.body.CreateGroupBody;
import com.dratetra.resourcelib.body.UserFollowBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * What the circle tests start from: users signed in through the login screen with a profile made
 * as LoginTest makes it, circles made through the API, small pictures, and the text a screen part
 * shows.
 */
public final class Circles {
    private final Device device;
    private final BackendRule backend;

    public Circles(Device device, BackendRule backend) {
        this.device = device;
        this.backend = backend;
    }

    /**
     * Signs in through the login screen (after logging out in the settings, when someone is signed
     * in), a new user completing the profile first: ends on the main screen.
     */
    public int signIn(String phone, String nickName) {
        // A token is present only once a user with a complete profile is signed in. Logging out
        // first makes logIn start at the login screen.
        if (!F.getInstance().getToken().isEmpty()) {
            device.open("/app/setting", Collections.emptyMap());
            device.tap("tv_login_out");
            device.tap("tv_confirm");
        }
        logIn(phone);
        // Anything other than MainActivity on top after the login means a new user without a
        // profile, sitting in the wizard.
        if (!(device.top() instanceof MainActivity)) {
            PersonalDetail profile = new PersonalDetail();
            profile.setUserId(F.getInstance().getUserId());
            PersonalDetail.BaseInfoBean base = new PersonalDetail.BaseInfoBean();
            // NO_WRAP keeps the encoded nickname on one line with no trailing newline, and UTF-8
            // is given explicitly so the bytes do not depend on the platform charset.
            base.setNickName(Base64.encodeToString(nickName.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            base.setGender(1);
            base.setBirth("1995-05-05");
            profile.setBaseInfo(base);
            RetrofitHelper.getInstance().getDjyApi().updateUserBaseInfo(RequestUtil.getBody(profile)).blockingFirst();
            // Back closes the wizard, so the second login starts from the login screen and now
            // reaches the main screen.
            device.back();
            logIn(phone);
        }
        return F.getInstance().getUserId();
    }

    private void logIn(String phone) {
        com.dratetra.mokemen.host.Users.logIn(device, backend.server(), phone);
    }

    /** A circle of the signed-in user, made through the API, with a place (lat, lng) or none. */
    public int createCircle(String name, String lat, String lng) {
        CreateGroupBody body = new CreateGroupBody();
        body.setCreateUserID(F.getInstance().getUserId());
        body.setGroupName(name);
        body.setGroupIcon("icon");
        body.setGroupSign("");
        body.setGroupOpenTypeID(1);
        // When lat is null no location is sent and lng is never read, so a circle without a place
        // can pass null for both.
        if (lat != null) {
            CreateGroupBody.LocationInfoBean place = new CreateGroupBody.LocationInfoBean();
            place.setLat(lat);
            place.setLong(lng);
            place.setCity("北京市");
            body.setLocationInfo(place);
        }
        // blockingFirst waits for the response, and the new circle's id is read from its Data.
        return RetrofitHelper.getInstance().getDjyApi().CreateGroup(RequestUtil.getBody(body)).blockingFirst().Data.getGroupID();
    }

    /** The signed-in user joins the circle, through the API. */
    public void join(int groupId) {
        UserFollowBody body = new UserFollowBody();
        body.setUserID(F.getInstance().getUserId());
        body.setGroupID(groupId);
        body.setActType(1);
        RetrofitHelper.getInstance().getDjyApi().userFollowGroup(RequestUtil.getBody(body)).blockingFirst();
    }

    /** Runs the app until condition holds, at most 15 s: for work it does off its main thread (uploads). */
    public void idleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time. When it passes, the method returns without failing, so
        // the caller's next assertion is what reports the timeout.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            device.idle(200);
        }
    }

    /** A small PNG file. */
    public static File picture() throws IOException {
        File file = File.createTempFile("picture", ".png");
        file.deleteOnExit();
        // An 8×8 bitmap filled red is written as PNG, which is lossless, so the quality argument
        // does not matter. The temp file is removed when the JVM exits.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The texts the view shows, each followed by "|". */
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with all its children, so the string
        // holds only what is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView (buttons included) adds its text and "|" only when non-empty; a ViewGroup is
        // walked depth-first in child order. For example, a layout holding a label "A", an empty
        // label and a label "B" gives "A|B|".
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The text of the circles tab's page of the given type (1 recommended, 2 nearby, 3 mine). */
    public String page(int type) {
        return text(pageView(type));
    }

    public View pageView(int type) {
        // Searches from the top activity, which must be a FragmentActivity. It throws when no page
        // of that type exists, for example before the circles tab has been shown.
        View page = pageView(((FragmentActivity) device.top()).getSupportFragmentManager(), type);
        if (page == null) {
            throw new IllegalStateException("no page " + type);
        }
        return page;
    }

    /** The tab's pages are in the tab fragment's own manager. */
    private static View pageView(FragmentManager manager, int type) {
        // Depth-first over every fragment in this manager. A HouseListFragment whose "type"
        // argument matches returns its view; it must have arguments, or getInt fails. Only
        // fragments that are added are searched through their child managers.
        for (Fragment f : manager.getFragments()) {
            if (f instanceof HouseListFragment && f.getArguments().getInt("type") == type) {
                return f.getView();
            }
            View page = f.isAdded() ? pageView(f.getChildFragmentManager(), type) : null;
            if (page != null) {
                return page;
            }
        }
        return null;
    }
}
