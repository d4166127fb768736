/*
 * Listens for the system's close-dialogs broadcast and maps its reason extra to the two listener
 * calls. startWatch() and stopWatch() register and unregister the receiver, and the watching flag
 * makes repeated calls do nothing.
 */
package com.obsarex.call.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

/**
 * Tells when the Home or Recent Apps key is pressed (the system closes its dialogs then, with the
 * key as reason).
 */
class HomeWatcher(private val context: Context, private val listener: OnHomePressedListener) {

    interface OnHomePressedListener {
        fun onHomePressed()

        fun onRecentAppsPressed()
    }

    private var watching = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action != Intent.ACTION_CLOSE_SYSTEM_DIALOGS) return
            // Any other reason, or none, is ignored.
            when (intent.getStringExtra("reason")) {
                "homekey" -> listener.onHomePressed()
                "recentapps" -> listener.onRecentAppsPressed()
            }
        }
    }

    fun startWatch() {
        if (watching) return
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the exported flag is given explicitly, as this broadcast comes from the
            // system.
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        watching = true
    }

    fun stopWatch() {
        if (!watching) return
        // Guarded by watching, since unregistering a receiver that is not registered throws.
        context.unregisterReceiver(receiver)
        watching = false
    }
}
