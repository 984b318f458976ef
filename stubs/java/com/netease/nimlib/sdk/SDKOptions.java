/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.SDKOptions): the options NIMClient.init
 * takes. The in-process IM server needs none (no app key, no push, no storage), so it is empty.
 */
package com.netease.nimlib.sdk;

public class SDKOptions {
}
