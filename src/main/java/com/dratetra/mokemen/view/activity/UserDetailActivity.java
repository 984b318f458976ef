/*
 * Adds circle context to the followed-user page: after the parent's setup it shows groupName. When
 * the page shows someone other than the viewer, it also puts a more button in the header. That
 * button lists four mute lengths; the picked one is sent through the presenter with the viewer's
 * id, the member's userId and groupId as the chat room. muteSuccess only shows a toast.
 */
package com.dratetra.mokemen.view.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetra.djylib.F;
import com.dratetra.djylib.util.SetTextUtil;
import com.dratetra.djylib.util.ToastUtil;
import com.dratetra.mokemen.R;
import com.dratetra.mokemen.viewUtil.DoPopupWindowUtil;
import com.dratetra.resourcelib.bean.ItemAdapterBean;
import com.dratetra.resourcelib.body.MuteBody;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle member's page under its route /app/userInfo: the screen of /app/followUserInfo (layout
 * activity_user_detail, UserDetailPresenter) with the circle's name, whose more menu mutes the
 * member in the circle's chat room (chatRoomTemporaryMute).
 */
@Route(path = "/app/userInfo")
public class UserDetailActivity extends FollowUserDetailActivity {
    @Autowired(name = "groupName")
    String groupName;
    @Autowired(name = "groupId")
    int groupId;

    /**
     * The mute lengths offered, in seconds, in the order of the menu.
     */
    private static final int[] MUTE_SECONDS = {5 * 60, 30 * 60, 2 * 60 * 60, 24 * 60 * 60};

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injects groupName and groupId here and userId in FollowUserDetailActivity.
        super.initView(savedInstanceState);
        SetTextUtil.setTextWithGone(tvGroupName, groupName);
        // headLayout may be null, and the mute menu is left out on the viewer's own page, where
        // userId equals the logged-in id.
        if (headLayout != null && F.getInstance().getUserId() != userId) {
            headLayout.setRightClick(R.drawable.common_more_icon, this::showMute);
        }
    }

    private void showMute(View anchor) {
        // Items are added in MUTE_SECONDS order, so an item's list index picks its length: the
        // second item, 30 minutes, sends 1800.
        List<ItemAdapterBean> items = new ArrayList<>();
        items.add(new ItemAdapterBean(String.format(getString(R.string.common_mute_minute), 5)));
        items.add(new ItemAdapterBean(String.format(getString(R.string.common_mute_minute), 30)));
        items.add(new ItemAdapterBean(String.format(getString(R.string.common_mute_hours), 2)));
        items.add(new ItemAdapterBean(String.format(getString(R.string.common_mute_hours), 24)));
        DoPopupWindowUtil.showPickerDoMore(this, anchor, items, item -> {
            MuteBody body = new MuteBody();
            body.setUserID(F.getInstance().getUserId());
            body.setMuteUserID(userId);
            // The circle's groupId is sent as the chat room id.
            body.setChatRoomID(groupId);
            body.setMuteTime(MUTE_SECONDS[items.indexOf(item)]);
            presenter.muteUser(body);
        });
    }

    @Override
    public void muteSuccess() {
        ToastUtil.showToast(getString(R.string.update_success));
    }
}
