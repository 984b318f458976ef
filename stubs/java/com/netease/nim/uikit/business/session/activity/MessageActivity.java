/*
 * Stand-in for the NIM UIKit's chat screens (P2PMessageActivity, TeamMessageActivity in
 * com.netease.nim.uikit.business.session.activity): one plain Activity, views built in code
 * (ChatPanel), that lists a P2P or team session's messages from the IM stand-in and sends text
 * messages. Opened by SessionHelper; must be declared in the app's manifest.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.adapter.TwoLineAdapter;
import com.netease.nim.uikit.common.ui.widget.ChatPanel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageActivity extends UI {

    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_TYPE = "type";
    private static final int HISTORY = 100;

    private String sessionId;
    private SessionTypeEnum sessionType;
    private ChatPanel panel;
    private boolean foreground;

    private final TwoLineAdapter<IMMessage> adapter = new TwoLineAdapter<IMMessage>() {
        @Override
        protected CharSequence line1(IMMessage message) {
            return UserInfoHelper.getUserDisplayName(message.getFromAccount()) + "  "
                    + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(message.getTime()));
        }

        @Override
        protected CharSequence line2(IMMessage message) {
            // Every message is shown as two lines of text. The UIKit draws images, audio,
            // locations and custom messages as their own bubbles, but here a message with no text
            // content shows only a fixed label.
            return message.getContent() != null ? message.getContent() : "[自定义消息]";
        }
    };

    private final Observer<List<IMMessage>> incoming = messages -> {
        for (IMMessage message : messages) {
            if (message.getSessionType() == sessionType && message.getSessionId().equals(sessionId)) {
                if (foreground) {
                    NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
                }
                load();
                return;
            }
        }
    };

    /** Does nothing without a session id. */
    public static void start(Context context, String sessionId, SessionTypeEnum sessionType) {
        if (context == null || TextUtils.isEmpty(sessionId)) {
            return;
        }
        Intent intent = new Intent(context, MessageActivity.class)
                .putExtra(EXTRA_ACCOUNT, sessionId)
                .putExtra(EXTRA_TYPE, sessionType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        panel = new ChatPanel(this);
        setContentView(panel);
        panel.title.setText(title());
        panel.list.setAdapter(adapter);
        panel.send.setOnClickListener(v -> send());
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
    }

    @Override
    protected void onPause() {
        foreground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        super.onDestroy();
    }

    private String title() {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(sessionId);
            return team != null && !TextUtils.isEmpty(team.getName()) ? team.getName() : sessionId;
        }
        return UserInfoHelper.getUserDisplayName(sessionId);
    }

    /** The session's last messages, oldest first. */
    private void load() {
        // Each call fetches the session's last HISTORY messages again and replaces the whole list,
        // also after every incoming or sent message. The UIKit's chat screen appends new messages
        // and loads older ones on scrolling up, so here nothing older than those HISTORY messages
        // can be reached.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(MessageBuilder.createEmptyMessage(sessionId, sessionType, 0),
                        QueryDirectionEnum.QUERY_OLD, HISTORY, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null) {
                            adapter.setItems(result);
                        }
                    }
                });
    }

    private void send() {
        String text = panel.input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        panel.input.setText("");
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code != ResponseCode.RES_SUCCESS) {
                    ToastHelper.showToast(MessageActivity.this, "发送失败，错误码：" + code);
                }
                load();
            }
        });
    }
}
