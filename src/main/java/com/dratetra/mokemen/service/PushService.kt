/*
 * Turns custom notifications from the NIM SDK into system notifications. onCreate registers one
 * observer, and each event that carries a push payload becomes a notification whose tap sends a
 * broadcast to PushReceiver. The counter index is shared state: it serves as the notification id,
 * the PendingIntent request code, the channel id and the "type" extra, and it grows by one after
 * each post, so the receiver can cancel exactly the notification that was tapped.
 */
package com.dratetra.mokemen.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.dratetra.djylib.F
import com.dratetra.mokemen.R
import com.dratetra.mokemen.receiver.PushReceiver
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.CustomNotification

class PushService: Service() {
    private val myBinder = MyBinder()
    /**
     * Starts at 100. Because each notification gets its own request code, FLAG_UPDATE_CURRENT
     * never overwrites the extra of an earlier pending intent.
     */
    var index = 100
    override fun onCreate() {
        super.onCreate()
        NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification(object : Observer<CustomNotification> {
            override fun onEvent(customNotification: CustomNotification) {
                notify(customNotification)
            }

        }, true)
    }

    private fun notify(customNotification: CustomNotification){
        // Notifications without a push payload are dropped. The title comes from the payload's
        // "pushTitle" entry and is null if that entry is not a CharSequence.
        if (customNotification.pushPayload != null){
            var intent = Intent(this, PushReceiver::class.java)
            intent.putExtra("type",index)
            var pendingIntent = PendingIntent.getBroadcast(this,index,intent,PendingIntent.FLAG_UPDATE_CURRENT)
            var manage: NotificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // On Android O and later a low-importance channel, named by F's channelName, is
            // created for every index.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                manage.createNotificationChannel(NotificationChannel(index.toString(),F.getInstance().channelName,NotificationManager.IMPORTANCE_LOW))
            }
            val notify: Notification = NotificationCompat.Builder(this,index.toString())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(customNotification.pushPayload.get("pushTitle") as? CharSequence)
                .setContentText(customNotification.content)
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .build()
            manage.notify(index,notify)
            index++
        }

    }

    override fun onBind(intent: Intent?): IBinder? = myBinder

    class MyBinder : Binder(){
        fun getService():PushService = PushService()
    }
}
