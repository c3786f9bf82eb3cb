/*
 * Application class that sets up React Native: the host serves MainReactPackage and
 * MyReactPackage, loads the "index" module, disables developer support and the new architecture,
 * and enables Hermes. onCreate records the instance for getInstance, registers ActivityManager's
 * lifecycle callbacks and initialises SoLoader.
 */
package com.melnetec.sandstalk

import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost.getDefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.react.shell.MainReactPackage
import com.facebook.soloader.SoLoader
import com.melnetec.sandstalk.util.ActivityManager
import com.melnetec.sandstalk.util.MyReactPackage
import com.obreno.basebusinesslib.BaseBusinessApp

open class MainApplication : BaseBusinessApp(), ReactApplication {
    companion object {
        /**
         * Stays null until onCreate runs, so getInstance can return null before then.
         */
        private var app: MainApplication? = null

        @JvmStatic
        fun getInstance(): MainApplication? = app
    }

    override val reactNativeHost: ReactNativeHost = object : DefaultReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> = listOf(MainReactPackage(), MyReactPackage())

        override fun getJSMainModuleName(): String = "index"

        override fun getUseDeveloperSupport(): Boolean = false

        override val isNewArchEnabled: Boolean = false

        override val isHermesEnabled: Boolean = true
    }

    /**
     * Computed in the getter from reactNativeHost rather than stored.
     */
    override val reactHost: ReactHost?
        get() = getDefaultReactHost(applicationContext, reactNativeHost)

    override fun onCreate() {
        super.onCreate()
        app = this
        registerActivityLifecycleCallbacks(ActivityManager.get())
        SoLoader.init(this, false)
    }
}
