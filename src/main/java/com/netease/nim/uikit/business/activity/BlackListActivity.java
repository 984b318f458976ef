/*
 * Screen that lists blacklisted accounts and lets the user remove them. initData reads the account
 * list from the friend service and adds cached user info to the shared data list. Accounts without
 * cached info are fetched in one async request. findViews then builds the adapter over that same
 * list, so later changes only need notifyDataSetChanged. Removals and additions go through the
 * friend service, and the list is updated only in the success callbacks.
 */
package com.netease.nim.uikit.business.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.dratetra.djylib.util.ListUtil;
import com.dratetra.djylib.widget.XItemHeadLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.adapter.BlackListAdapter;
import com.netease.nim.uikit.business.adapter.BlackListViewHolder;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单控件
 */
public class BlackListActivity extends UI implements TAdapterDelegate {

    private static final String TAG = "BlackListActivity";

    /**
     * Request code that onActivityResult checks before adding selected accounts to the blacklist.
     */
    private static final int REQUEST_CODE_BLACK = 1;

    private XItemHeadLayout xItemHeadLayout;

    private ListView listView;
    /**
     * This list is owned here and shared by reference with the adapter, so every change to it must
     * be followed by notifyDataSetChanged.
     */
    private List<UserInfo> data = new ArrayList<>();
    private BlackListAdapter adapter;

    private BlackListAdapter.ViewHolderEventListener viewHolderEventListener = new BlackListAdapter.ViewHolderEventListener() {
        @Override
        public void onRemove(final UserInfo user) {
            // The user is removed from the local list only after the server confirms. A failure
            // shows the error code, and an exception is ignored.
            NIMClient.getService(FriendService.class).removeFromBlackList(user.getAccount()).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    ToastHelper.showToast(BlackListActivity.this, "移出黑名单成功");
                    data.remove(user);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int code) {
                    ToastHelper.showToast(BlackListActivity.this, "移出黑名单失败，错误码：" + code);
                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }

        @Override
        public void onItemClick(UserInfo user) {
            Log.i(TAG, "onItemClick, user account=" + user.getAccount());
        }
    };

    //启动 Activity
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BlackListActivity.class);
        // SINGLE_TOP reuses the existing instance if it is already on top, instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.common_00BAAD));
        }
        setContentView(R.layout.black_list_activity);
        // initData runs before findViews creates the adapter. The async callback, which uses the
        // adapter, runs afterward.
        initData();
        findViews();
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        // Every row uses the same holder class, which matches the single view type reported below.
        return BlackListViewHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        // Every row is reported to the adapter as not enabled.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    private void initData() {
        List<String> blackList = NIMClient.getService(FriendService.class).getBlackList();
        List<String> req = new ArrayList<>();
        if (!ListUtil.isEmpty(blackList)) {
            for (String account : blackList) {
                // Accounts with cached info are shown at once. The rest are collected so they can
                // be fetched in one request.
                UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
                if (userInfo == null) {
                    req.add(account);
                    continue;
                }
                data.add(userInfo);
            }
        }
        if (!req.isEmpty()) {
            NimUIKit.getUserInfoProvider().getUserInfoAsync(req, new SimpleCallback<List<NimUserInfo>>() {
                @Override
                public void onResult(boolean success, List<NimUserInfo> result, int code) {
                    // Fetched users are appended only when the code is RES_SUCCESS, so they appear
                    // after the cached ones.
                    if (code == ResponseCode.RES_SUCCESS) {
                        data.addAll(result);
                        adapter.notifyDataSetChanged();
                    }
                }

            });
        }
    }

    private void findViews() {
        xItemHeadLayout = findView(R.id.xi_head);
        listView = findView(R.id.black_list_view);
        // Passes this activity as the adapter delegate, along with the remove and click listener.
        adapter = new BlackListAdapter(this, data, this, viewHolderEventListener);
        listView.setAdapter(adapter);
        xItemHeadLayout.setTitle(getString(R.string.black_list));
        xItemHeadLayout.setBackClick(0, v -> finish());
    }

    /**
     * 将选中的联系人加入黑名单
     */
    private void addUserToBlackList(ArrayList<String> selected) {
        // One blacklist request is sent per account. Each success appends that account's cached
        // user info and refreshes the list.
        for (final String account : selected) {
            NIMClient.getService(FriendService.class).addToBlackList(account).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    data.add(NimUIKit.getUserInfoProvider().getUserInfo(account));
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int code) {
                    ToastHelper.showToast(BlackListActivity.this, "加入黑名单失败,code:" + code);
                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Inside this method, data is the Intent parameter, which hides the list field of the same
        // name.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_BLACK) {
            // Selected accounts arrive under the "RESULT_DATA" extra. A missing or empty list adds
            // nothing.
            ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            if (selected != null && !selected.isEmpty()) {
                addUserToBlackList(selected);
            }
        }
    }
}
