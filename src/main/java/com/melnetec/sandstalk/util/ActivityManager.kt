/*
 * The one instance, reached through get(), fills its list from lifecycle callbacks: a created
 * activity is added and a destroyed one removed, while the other callbacks do nothing.
 */
package com.melnetec.sandstalk.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the app's open activities (MainApplication registers it), so that exit() can close them all. */
class ActivityManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    companion object {
        private val instance = ActivityManager()

        @JvmStatic
        fun get(): ActivityManager = instance
    }

    fun exit() {
        // Loops over a copy, so callbacks that change the list cannot disturb the loop; the clear
        // then drops every entry, and later destroy callbacks find nothing to remove.
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
