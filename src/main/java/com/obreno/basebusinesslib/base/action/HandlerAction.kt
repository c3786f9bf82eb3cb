/*
 * Posts runnables to one main-thread Handler shared by all implementers. Each post is tagged with
 * the implementer as its token, so removeCallbacks() cancels only that implementer's pending work.
 */
package com.obreno.basebusinesslib.base.action

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

interface HandlerAction {


    companion object {
        val HANDLER = Handler(Looper.getMainLooper())
    }

    fun getHandler(): Handler {
        return HANDLER
    }

    fun post(runnable: Runnable): Boolean {
        return postDelayed(runnable, 0)
    }

    fun postDelayed(
        runnable: Runnable,
        delayMillis: Long
    ): Boolean {
        // A negative delay is clamped, so postDelayed(r, -50) is scheduled at the current uptime,
        // just like post.
        val delay = if (delayMillis < 0) 0L else delayMillis
        return postAtTime(runnable, SystemClock.uptimeMillis() + delay)
    }

    fun postAtTime(
        runnable: Runnable,
        uptimeMillis: Long
    ): Boolean {
        return HANDLER.postAtTime(runnable, this, uptimeMillis)
    }

    fun removeCallbacks(runnable: Runnable) {
        HANDLER.removeCallbacks(runnable)
    }

    fun removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this)
    }
}
