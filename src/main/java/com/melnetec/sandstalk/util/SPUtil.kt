package com.melnetec.sandstalk.util

import android.content.Context
import com.obreno.baselib.BaseApplication

/** The app's own settings: whether the privacy agreement is still to be accepted. */
class SPUtil private constructor(context: Context) {
    private val sp = context.getSharedPreferences("sandstalk", Context.MODE_PRIVATE)

    companion object {
        private const val FIRST = "first"

        @JvmStatic
        fun getInstance(context: Context?): SPUtil = SPUtil(context ?: BaseApplication.baseInstance)
    }

    fun isFirst(): Boolean = sp.getBoolean(FIRST, true)

    fun changeFirstFlag() {
        sp.edit().putBoolean(FIRST, false).apply()
    }
}
