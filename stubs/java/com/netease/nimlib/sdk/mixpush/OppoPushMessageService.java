/*
 * Stand-in for the NetEase IM SDK's OPPO push service (com.netease.nimlib.sdk.mixpush
 * .OppoPushMessageService): there is no OPPO push here, so it does nothing and allows no binding.
 */
package com.netease.nimlib.sdk.mixpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OppoPushMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
