/*
 * Handles a tap on a push notification: it cancels the notification whose id came in the "type"
 * extra, then opens the /app/main route through ARouter.
 */
package com.dratetra.mokemen.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter

class PushReceiver : BroadcastReceiver() {
    val TYPE = "type"
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent!!.action
        val intExtra = intent.getIntExtra(TYPE, -1)
        // -1 is the fallback when the extra is absent, so in that case nothing is cancelled.
        if (intExtra != -1) {
            var manager: NotificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(intExtra)
        }
        ARouter.getInstance().build("/app/main").navigation()
    }

}
