/*
 * Stand-in for the NIM UIKit's GuessAttachment (com.netease.nim.uikit.common.extension): the
 * rock-paper-scissors custom message.
 */
package com.netease.nim.uikit.common.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class GuessAttachment implements MsgAttachment {

    public enum Guess {
        Shitou("石头"),
        Jiandao("剪刀"),
        Bu("布");

        private final String desc;

        Guess(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    private final Guess value;

    public GuessAttachment(Guess value) {
        this.value = value;
    }

    public Guess getValue() {
        return value;
    }
}
