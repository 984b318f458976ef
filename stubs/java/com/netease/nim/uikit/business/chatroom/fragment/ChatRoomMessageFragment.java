/*
 * Stand-in for the NIM UIKit's ChatRoomMessageFragment (com.netease.nim.uikit.business.chatroom
 * .fragment): an androidx Fragment, views built in code (ChatPanel), that enters the chat room
 * named by the int argument "roomId" (the argument "groupId", the app's own circle id, is not
 * needed), shows its messages and online count from the IM stand-in and sends text messages. The
 * hosting Activity leaves the room (ChatRoomService.exitChatRoom) when it is destroyed.
 */
package com.netease.nim.uikit.business.chatroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.adapter.TwoLineAdapter;
import com.netease.nim.uikit.common.ui.widget.ChatPanel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatRoomMessageFragment extends Fragment {

    private static final int HISTORY = 100;

    private String roomId;
    private ChatPanel panel;

    private final TwoLineAdapter<ChatRoomMessage> adapter = new TwoLineAdapter<ChatRoomMessage>() {
        @Override
        protected CharSequence line1(ChatRoomMessage message) {
            return UserInfoHelper.getUserDisplayName(message.getFromAccount()) + "  "
                    + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(message.getTime()));
        }

        @Override
        protected CharSequence line2(ChatRoomMessage message) {
            return message.getContent();
        }
    };

    private final Observer<List<ChatRoomMessage>> incoming = messages -> {
        for (ChatRoomMessage message : messages) {
            if (message.getSessionId().equals(roomId)) {
                load();
                return;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        roomId = String.valueOf(arguments == null ? 0 : arguments.getInt("roomId"));
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incoming, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        panel = new ChatPanel(inflater.getContext());
        panel.list.setAdapter(adapter);
        panel.send.setOnClickListener(v -> send());
        enter();
        return panel;
    }

    @Override
    public void onDestroyView() {
        panel = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incoming, false);
        super.onDestroy();
    }

    private void enter() {
        NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(roomId)).setCallback(
                new RequestCallbackWrapper<EnterChatRoomResultData>() {
                    @Override
                    public void onResult(int code, EnterChatRoomResultData result, Throwable exception) {
                        if (panel == null) {
                            return;
                        }
                        if (code == ResponseCode.RES_SUCCESS) {
                            ChatRoomInfo info = result.getRoomInfo();
                            panel.title.setText(info.getName() + "（" + info.getOnlineUserCount() + "人在线）");
                            load();
                        } else {
                            panel.title.setText("进入聊天室失败，错误码：" + code);
                        }
                    }
                });
    }

    /** The room's last messages, oldest first. */
    private void load() {
        // Each call fetches the room's last HISTORY messages again and replaces the whole list.
        // This also happens after every incoming or sent message. The UIKit's fragment instead
        // appends new messages and loads older ones as the user scrolls up, so here nothing older
        // than those HISTORY messages is ever shown.
        NIMClient.getService(ChatRoomService.class).pullMessageHistory(roomId, System.currentTimeMillis(), HISTORY)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMessage>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMessage> result, Throwable exception) {
                        if (panel != null && result != null) {
                            List<ChatRoomMessage> messages = new ArrayList<>(result);
                            Collections.reverse(messages);
                            adapter.setItems(messages);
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
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code == ResponseCode.RES_CHATROOM_MUTED) {
                    ToastHelper.showToast(getContext(), "你已被禁言");
                } else if (code != ResponseCode.RES_SUCCESS) {
                    ToastHelper.showToast(getContext(), "发送失败，错误码：" + code);
                }
                load();
            }
        });
    }
}
