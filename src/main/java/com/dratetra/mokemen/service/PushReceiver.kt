/*
 * Receives notification broadcasts and, when the intent carries an integer "type" extra, cancels
 * the notification posted under that id before checking the action.
 */
package com.dratetra.mokemen.service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PushReceiver : BroadcastReceiver() {

    val TYPE = "type"

    override fun onReceive(context: Context?, intent: Intent?) {
        var action = intent!!.action
        // A missing extra yields -1, which skips the cancel step, so a notification with id -1
        // cannot be cleared here.
        var type = intent.getIntExtra(TYPE, -1)
        if (type != -1) {
            val manager = context!!.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            manager.cancel(type)
        }
        if (action == "notification_clicked") {
            //处理点击事件(待完成)
        }
        if (action == "notification_cancelled") {
            //处理滑动清除或者点击删除按钮事件(待完成)
        }
    }
}
