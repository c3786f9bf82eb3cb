/*
 * Each @ReactMethod turns a JavaScript call into an Intent on the React application context and
 * passes the arguments on as String extras.
 */
package com.melnetec.sandstalk.util

import android.content.Intent
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.melnetec.sandstalk.ui.detail.VideoDetailActivity
import com.melnetec.sandstalk.update.DownloadService

/** What JavaScript starts natively: the course detail screen and the update download. */
class MyNativeModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * JavaScript finds this module under this exact name.
     */
    override fun getName(): String = "MyNativeModule"

    /** params: the JSON of VideoDetailParams. */
    @ReactMethod
    fun openVideoDetail(params: String) {
        // NEW_TASK is needed because the context is not an Activity; the JSON string is passed on
        // unparsed under params.
        reactContext.startActivity(Intent(reactContext, VideoDetailActivity::class.java)
            .putExtra("params", params).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @ReactMethod
    fun downloadApk(downLoadUrl: String, downLoadName: String) {
        reactContext.startService(Intent(reactContext, DownloadService::class.java)
            .putExtra("downLoadUrl", downLoadUrl).putExtra("downLoadName", downLoadName))
    }
}
