/*
 * Registers the app's native pieces with React Native. Building the native modules also hands the
 * React context to EventEmitter, so events can be sent only after React has asked this package for
 * its modules. The two view managers expose the edit text and the player fragment view.
 */
package com.melnetec.sandstalk.util

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class MyReactPackage : ReactPackage {
    var myNativeModule: MyNativeModule? = null

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        EventEmitter.setReactContext(reactContext)
        myNativeModule = MyNativeModule(reactContext)
        val nativeModules: MutableList<NativeModule> = ArrayList()
        myNativeModule?.let { nativeModules.add(it) }
        return nativeModules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> {
        return mutableListOf(
            ReactSelectEditTextManager(reactContext), PlayerViewFragmentManager(reactContext)
        )
    }
}
