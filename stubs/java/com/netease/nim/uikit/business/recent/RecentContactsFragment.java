/*
 * Stand-in for the NIM UIKit's RecentContactsFragment (com.netease.nim.uikit.business.recent): an
 * androidx Fragment, views built in code, listing the logged-in account's recent sessions from the
 * IM stand-in (name with unread count, last message), kept up to date through MsgServiceObserve
 * and AuthServiceObserver. Views: android.R.id.message (shown when not logged in),
 * android.R.id.list, android.R.id.empty.
 * A tap goes to the callback's onItemClick; with no callback it opens the session's chat screen,
 * and with the argument "send" (RelayMessageActivity) it also closes the hosting screen.
 */
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.SessionHelper;
import com.netease.nim.uikit.common.adapter.TwoLineAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.Collections;
import java.util.List;

public class RecentContactsFragment extends Fragment {

    private RecentContactsCallback callback;
    private TextView status;
    private boolean loaded;

    private final TwoLineAdapter<RecentContact> adapter = new TwoLineAdapter<RecentContact>() {
        @Override
        protected CharSequence line1(RecentContact recent) {
            String name = name(recent);
            return recent.getUnreadCount() > 0 ? name + " (" + recent.getUnreadCount() + ")" : name;
        }

        @Override
        protected CharSequence line2(RecentContact recent) {
            return digest(recent);
        }
    };

    private final Observer<List<RecentContact>> recentObserver = recents -> load();
    private final Observer<StatusCode> statusObserver = code -> load();

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(inflater.getContext());
        status.setId(android.R.id.message);
        status.setText("未登录");
        root.addView(status);
        TextView empty = new TextView(inflater.getContext());
        empty.setId(android.R.id.empty);
        empty.setText("暂无会话");
        root.addView(empty);
        ListView list = new ListView(inflater.getContext());
        list.setId(android.R.id.list);
        list.setAdapter(adapter);
        list.setEmptyView(empty);
        // Only a tap is handled here. The UIKit's fragment also opens a menu on a long press, to
        // delete or pin a session, and this stub has no such menu.
        list.setOnItemClickListener((parent, view, position, id) -> onItemClick(adapter.getItem(position)));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        load();
        return root;
    }

    @Override
    public void onDestroyView() {
        status = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
        super.onDestroy();
    }

    private void load() {
        if (status == null) {
            return;
        }
        status.setVisibility(NIMClient.getStatus() == StatusCode.LOGINED ? View.GONE : View.VISIBLE);
        MsgService service = NIMClient.getService(MsgService.class);
        service.queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (status == null) {
                    return;
                }
                adapter.setItems(result != null ? result : Collections.emptyList());
                if (callback != null) {
                    if (!loaded) {
                        loaded = true;
                        callback.onRecentContactsLoaded();
                    }
                    callback.onUnreadCountChange(service.getTotalUnreadCount());
                }
            }
        });
    }

    private void onItemClick(RecentContact recent) {
        if (callback != null) {
            callback.onItemClick(recent);
            return;
        }
        FragmentActivity activity = getActivity();
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            SessionHelper.startTeamSession(activity, recent.getContactId());
        } else {
            SessionHelper.startP2PSession(activity, recent.getContactId());
        }
        if (activity != null && getArguments() != null && getArguments().getBoolean("send")) {
            activity.finish();
        }
    }

    private static String name(RecentContact recent) {
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(recent.getContactId());
            return team != null && !TextUtils.isEmpty(team.getName()) ? team.getName() : recent.getContactId();
        }
        return UserInfoHelper.getUserDisplayName(recent.getContactId());
    }

    private String digest(RecentContact recent) {
        String digest;
        if (recent.getMsgType() == MsgTypeEnum.tip) {
            digest = callback != null ? callback.getDigestOfTipMsg(recent) : null;
            return digest != null ? digest : recent.getContent();
        } else if (recent.getMsgType() == MsgTypeEnum.custom) {
            digest = callback != null ? callback.getDigestOfAttachment(recent, recent.getAttachment()) : null;
            return digest != null ? digest : "[自定义消息]";
        }
        return recent.getContent();
    }
}
