/*
 * Extends the SDK's MeiZuPushReceiver with an empty body, so all its behaviour is inherited
 * unchanged.
 */
package com.dratetra.mokemen.push;

import com.netease.nimlib.sdk.mixpush.MeiZuPushReceiver;

public class MyMeizuPushReceiver  extends MeiZuPushReceiver {
}
