/*
 * Stand-in for the NIM UIKit's ContactsActivity (com.netease.nim.uikit.business.contact; ARouter
 * "/uikit/contacts"): the logged-in account's friends from the IM stand-in, views built in code
 * (android.R.id.list, android.R.id.empty); tapping one opens the chat with them.
 */
package com.netease.nim.uikit.business.contact;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.SessionHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.adapter.TwoLineAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

public class ContactsActivity extends UI {

    private final TwoLineAdapter<String> adapter = new TwoLineAdapter<String>() {
        @Override
        protected CharSequence line1(String account) {
            return UserInfoHelper.getUserDisplayName(account);
        }

        @Override
        protected CharSequence line2(String account) {
            return account;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView empty = new TextView(this);
        empty.setId(android.R.id.empty);
        empty.setText("暂无好友");
        root.addView(empty);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(adapter);
        list.setEmptyView(empty);
        list.setOnItemClickListener((parent, view, position, id) ->
                SessionHelper.startP2PSession(this, adapter.getItem(position)));
        root.addView(list);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setItems(NIMClient.getService(FriendService.class).getFriendAccounts());
    }
}
