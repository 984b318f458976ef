/*
 * Part of the NIM UIKit stand-in (no class of the real UIKit): the plain chat view of the chat
 * screen and the chat room fragment, built in code: a title line (android.R.id.title), the
 * messages (a ListView, android.R.id.list), the input field (android.R.id.edit) and the send
 * button (android.R.id.button1, "发送").
 */
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class ChatPanel extends LinearLayout {

    public final TextView title;
    public final ListView list;
    public final EditText input;
    public final Button send;

    public ChatPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        title = new TextView(context);
        title.setId(android.R.id.title);
        title.setPadding(padding, padding, padding, padding);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list = new ListView(context);
        list.setId(android.R.id.list);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setId(android.R.id.edit);
        input.setHint("说点什么…");
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        send = new Button(context);
        send.setId(android.R.id.button1);
        send.setText("发送");
        bar.addView(send);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
