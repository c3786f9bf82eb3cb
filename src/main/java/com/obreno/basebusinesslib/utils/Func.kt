/*
 * Small helpers: a toast wrapper that swallows errors, two coroutine debouncers, and a suspend
 * call that waits and then runs a block.
 */
package com.obreno.basebusinesslib.utils

import com.obreno.baselib.widget.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A null message shows nothing, and any exception from the toast call is printed rather than
 * thrown.
 */
fun toast(msg: String?) {
    try {
        msg?.toast()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Each call cancels the pending job and schedules a new one, so only the last call in a burst
 * runs, with its own argument. Calls at 0 ms and 200 ms with the 300 ms default run once, at 500
 * ms, with the second argument.
 */
fun <T> debounce(
    waitMs: Long = 300L, scope: CoroutineScope, destinationFunction: (T) -> Unit
): (T) -> Unit {
    var debounceJob: Job? = null
    return { param: T ->
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(waitMs)
            destinationFunction(param)
        }
    }
}

/**
 * Same as the typed version, for callbacks with no argument.
 */
fun debounce(
    waitMs: Long = 300L, scope: CoroutineScope, destinationFunction: () -> Unit
): () -> Unit {
    var debounceJob: Job? = null
    return {
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(waitMs)
            destinationFunction()
        }
    }
}

suspend fun delay(timeDelay: Long = 0) = delay(timeDelay)

suspend fun executeDelay(timeDelay: Long = 0, block: () -> Unit) {
    delay(timeDelay)
    block()
}
