package com.obsarex.call.util.interval

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Ticks on the main thread every [period] [unit], the first tick [initialDelay] [unit] after
 * start() (one period when not given). A tick hands its count (1, 2, ...) to the subscriber;
 * stop() ends it and hands the last count to the finish listener. start() again counts from 0.
 */
class Interval(private val period: Long, private val unit: TimeUnit, private val initialDelay: Long = period) {
    private val handler = Handler(Looper.getMainLooper())
    private var count = 0L
    private var running = false
    private var subscriber: ((Long) -> Unit)? = null
    private var finisher: ((Long) -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            count++
            subscriber?.invoke(count)
            if (running) handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(block: (Long) -> Unit): Interval {
        subscriber = block
        return this
    }

    fun finish(block: (Long) -> Unit): Interval {
        finisher = block
        return this
    }

    fun start(): Interval {
        if (running) return this
        running = true
        count = 0
        handler.postDelayed(tick, unit.toMillis(initialDelay))
        return this
    }

    fun stop() {
        if (!running) return
        running = false
        handler.removeCallbacks(tick)
        finisher?.invoke(count)
    }
}
