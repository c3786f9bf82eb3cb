package com.melnetec.sandstalk

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.melnetec.sandstalk.util.ActivityStateCall
import com.melnetec.sandstalk.util.DefaultExceptionHandler
import com.melnetec.sandstalk.util.SPUtil
import com.obreno.basebusinesslib.utils.LanguageSPUtil

/** The React Native screen; opens the privacy agreement until it has been accepted. */
class MainActivity : ReactBaseActivity() {
    companion object {
        /** Follows the running MainActivity's pause, resume and destroy. */
        private var stateCall: ActivityStateCall? = null

        /** The channel this build was made for (manifest meta-data CHANNEL), "google" for the Play build. */
        @JvmStatic
        fun getChannelName(context: Context): String? = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString("CHANNEL")
    }

    fun setStateCall(call: ActivityStateCall) {
        stateCall = call
    }

    override fun getMainComponentName(): String = "SandsTalk"

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getStringExtra("langCode")?.let { LanguageSPUtil.getInstance(this).saveLanguageType(it) }
        super.onCreate(null)
        Thread.currentThread().uncaughtExceptionHandler = DefaultExceptionHandler(this)
        if (SPUtil.getInstance(this).isFirst()) {
            startActivity(Intent(this, AgreementActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        stateCall?.resume()
    }

    override fun onPause() {
        super.onPause()
        stateCall?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        stateCall?.destroy()
    }
}
