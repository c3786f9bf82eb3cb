/*
 * Keeps the running Application in a static field, set in onCreate, for code that has no Context.
 */
package com.obreno.baselib

import android.app.Application

abstract class BaseApplication : Application() {
    companion object {
        lateinit var baseInstance: BaseApplication
    }

    override fun onCreate() {
        super.onCreate()
        baseInstance = this@BaseApplication
    }
}
