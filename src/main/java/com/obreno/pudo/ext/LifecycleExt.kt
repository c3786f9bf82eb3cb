/*
 * Lets code tie cleanup to the end of a lifecycle owner.
 */
package com.obreno.pudo.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Runs block once, when this lifecycle reaches ON_DESTROY. */
fun Lifecycle.onDestroy(block: () -> Unit) {
    addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The observer removes itself before running block, so block runs at most once and
                // no observer stays registered.
                removeObserver(this)
                block()
            }
        }
    })
}
