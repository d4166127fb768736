package com.obsarex.call.util

import android.view.View
import android.view.ViewGroup

/**
 * Detaches the view from its parent, if it has one.
 */
fun View.removeSelfFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}
