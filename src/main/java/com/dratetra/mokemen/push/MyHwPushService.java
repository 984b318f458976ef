/*
 * Extends the SDK's HWPushMessageReceiver with an empty body, so all its behaviour is inherited
 * unchanged.
 */
package com.dratetra.mokemen.push;

import com.netease.nimlib.sdk.mixpush.HWPushMessageReceiver;

public class MyHwPushService  extends HWPushMessageReceiver {
}
