/*
 * Binding starts a foreground notification and unbinding removes it, so the foreground state lasts
 * while a client is bound. The client gets the service itself through the binder and pushes new
 * text, such as the running duration, with updateNotificationContent().
 */
package com.obsarex.call.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.blankj.utilcode.util.StringUtils
import com.obsarex.call.R

/**
 * Keeps the app in the foreground while the call page is bound to it, with a notification that
 * shows the call's duration.
 */
class CallKeepLiveService : Service() {

    /**
     * Hands a client in the same process this service instance directly.
     */
    inner class CallKeepLiveBinder : Binder() {
        val service: CallKeepLiveService
            get() = this@CallKeepLiveService
    }

    private val binder = CallKeepLiveBinder()

    override fun onBind(intent: Intent?): IBinder {
        // The text starts empty until the first update.
        startForeground(NOTIFICATION_ID, buildNotification(""))
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // true also removes the notification.
        stopForeground(true)
        return super.onUnbind(intent)
    }

    /**
     * Posting under the same id replaces the foreground notification's text instead of adding a
     * second one.
     */
    fun updateNotificationContent(content: String) {
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFICATION_ID, buildNotification(content))
    }

    private fun buildNotification(content: String): Notification {
        // From Android O a notification needs a channel; creating one that already exists changes
        // nothing, so this runs on every build without adding channels.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, StringUtils.getString(R.string.call_notify_title), NotificationManager.IMPORTANCE_LOW)
            )
            Notification.Builder(this, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(this)
        }
        // Ongoing keeps the user from swiping it away.
        return builder.setSmallIcon(R.drawable.icon_call_float)
            .setContentTitle(StringUtils.getString(R.string.call_notify_title))
            .setContentText(content)
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "call_keep_live"
        private const val NOTIFICATION_ID = 1101
    }
}
