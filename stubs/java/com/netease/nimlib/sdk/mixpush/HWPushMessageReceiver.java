/*
 * Stand-in for the NetEase IM SDK's Huawei push receiver (com.netease.nimlib.sdk.mixpush
 * .HWPushMessageReceiver): there is no Huawei push here, so it receives nothing.
 */
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HWPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
