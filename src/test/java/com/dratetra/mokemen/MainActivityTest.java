package com.dratetra.mokemen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.dratetra.djylib.util.RequestUtil;
import com.dratetra.djylib.util.StorageUtil;
import com.dratetra.mokemen.host.BackendRule;
import com.dratetra.mokemen.host.Device;
import com.dratetra.mokemen.host.Users;
import com.dratetra.mokemen.view.fragment.DynamicFragmentNew;
import com.dratetra.mokemen.view.fragment.MineFragment;
import com.dratetra.mokemen.view.fragment.RangeFragment;
import com.dratetra.mokemen.view.fragment.RecommendFragment;
import com.dratetra.resourcelib.body.UserIdBody;
import com.dratetra.mokemen.view.fragment.SessionListFragment;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen: its tabs, the settings it keeps, the inviter's code of a new user.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String ME = "13800000001";
    private static final String INVITER = "13800000002";

    @Rule
    public BackendRule backend = new BackendRule();

    private final Device device = new Device();

    /** The tab page on screen. */
    private Fragment shown() {
        for (Fragment f : ((MainActivity) device.top()).getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.fl_main) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void eachTabOpensItsPageAndTheSettingsAreKept() {
        Users.register(backend.server(), ME, 1, "小明", false, 0);
        Users.as(backend.server(), ME, api -> {
            UserIdBody noPush = new UserIdBody();
            noPush.setKey(1);
            noPush.setValue(0);
            api.updateUserConfInfo(RequestUtil.getBody(noPush)).blockingFirst();
        });
        Users.logIn(device, backend.server(), ME);

        assertTrue(shown() instanceof RecommendFragment);
        assertEquals(0, StorageUtil.getInt("PUSH"));
        assertEquals(1, StorageUtil.getInt("RECOMMEND_ME"));
        device.tap("tv_tab_range");
        assertTrue(shown() instanceof RangeFragment);
        device.tap("tv_tab_dynamic");
        assertTrue(shown() instanceof DynamicFragmentNew);
        device.tap("tv_tab_message");
        assertTrue(shown() instanceof SessionListFragment);
        device.tap("tv_tab_mine");
        assertTrue(shown() instanceof MineFragment);
        device.tap("tv_tab_recommend");
        assertTrue(shown() instanceof RecommendFragment);
    }

    @Test
    public void aNewUsersFirstStartHandsOnTheInvitersCodeFromTheClipboard() {
        Users.register(backend.server(), INVITER, 2, "小红", false, 0);
        String[] code = new String[1];
        Users.as(backend.server(), INVITER, api -> code[0] = api.getUserBaseInfo(RequestUtil.getBody(new UserIdBody()))
                .blockingFirst().Data.getBaseInfo().getRecommendCode());
        int me = Users.register(backend.server(), ME, 1, "小明", false, 0);
        Users.logIn(device, backend.server(), ME);

        ((ClipboardManager) device.app().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", code[0]));
        device.open("/app/main", Collections.singletonMap("register", "true"));

        int[] invited = new int[1];
        Users.as(backend.server(), INVITER, api -> invited[0] = api.getRecommendList(RequestUtil.getBody(new UserIdBody()))
                .blockingFirst().Data.getRecomList().get(0).getUserId());
        assertEquals(me, invited[0]);
    }
}
