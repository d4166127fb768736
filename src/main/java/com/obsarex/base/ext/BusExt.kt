/*
 * Wraps LiveDataBus so callers observe or post events by string key, with the payload class taken
 * from the reified type argument.
 */
package com.obsarex.base.ext

import androidx.lifecycle.LifecycleOwner
import com.obsarex.base.utils.LiveDataBus

inline fun <reified T> LifecycleOwner.observeEvent(key: String, crossinline onEvent: (T) -> Unit) {
    LiveDataBus.getInstance().with(key, T::class.java).observe(this) {
        if (it != null) onEvent(it)
    }
}


inline fun <reified T> postEvent(key: String, value: T) {
    LiveDataBus.getInstance().with(key, T::class.java).postValue(value)
}
