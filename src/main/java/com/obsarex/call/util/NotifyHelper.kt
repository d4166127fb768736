/*
 * Starts the default ringtone and a repeating vibration together and keeps both so stopNotify()
 * can end them.
 */
package com.obsarex.call.util

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Vibrator

/**
 * Rings and vibrates while an incoming call waits to be answered.
 */
object NotifyHelper {
    private var ringtone: Ringtone? = null
    private var vibrator: Vibrator? = null

    fun startNotify(context: Context) {
        // Stopping first keeps a second call from leaving an earlier ringtone playing.
        stopNotify()
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))?.apply { play() }
        vibrator = (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.apply {
            // Pattern 0, 1000, 1000 with repeat index 0: no delay, one second on, one second off,
            // repeated until cancel().
            @Suppress("DEPRECATION")
            vibrate(longArrayOf(0, 1000, 1000), 0)
        }
    }

    fun stopNotify() {
        ringtone?.stop()
        ringtone = null
        vibrator?.cancel()
        vibrator = null
    }
}
