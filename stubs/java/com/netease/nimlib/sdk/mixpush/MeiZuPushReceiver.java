/*
 * Stand-in for the NetEase IM SDK's Meizu push receiver (com.netease.nimlib.sdk.mixpush
 * .MeiZuPushReceiver): there is no Meizu push here, so it receives nothing.
 */
package com.netease.nimlib.sdk.mixpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeiZuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
