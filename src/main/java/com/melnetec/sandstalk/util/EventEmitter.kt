/*
 * Keeps one React context, set by the package, and forwards named events with any payload to
 * JavaScript through the device event emitter; events sent before that context is set are logged
 * and dropped.
 */
package com.melnetec.sandstalk.util

import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule

object EventEmitter {
    private const val TAG = "EventEmitter"
    var EVENT_NAME = "PlayerViewEventEmitter"
    private var mReactContext: ReactApplicationContext? = null

    fun setReactContext(reactContext: ReactApplicationContext) {
        mReactContext = reactContext
    }

    fun sendEventToRn(eventName: String?, msg: Any?) {
        val context = mReactContext
        if (context == null) {
            Log.e(TAG, "ReactContext is null")
            return
        }
        // A null event name drops the event without any log.
        if (eventName != null) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(
                eventName,
                msg
            )
        }
    }
}
