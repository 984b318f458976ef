/*
 * Stand-in for the NIM UIKit's MultiRetweetAttachment (com.netease.nim.uikit.common.extension): the
 * custom message that forwards several messages as one chat record. The app only tests for it.
 */
package com.netease.nim.uikit.common.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class MultiRetweetAttachment implements MsgAttachment {
}
