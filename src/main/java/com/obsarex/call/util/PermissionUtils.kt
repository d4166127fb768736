package com.obsarex.call.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The overlay permission the floating call window needs.
 */
object PermissionUtils {

    fun checkFloatPermissionNoRequest(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }

    /**
     * Runs [granted] when the overlay permission is held; otherwise opens its settings page.
     */
    fun checkFloatPermission(activity: Activity, granted: () -> Unit) {
        if (checkFloatPermissionNoRequest(activity)) {
            granted()
        } else {
            activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)))
        }
    }
}
