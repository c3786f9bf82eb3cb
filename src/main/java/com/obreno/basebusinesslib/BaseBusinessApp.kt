/*
 * Sets up process-wide state at app start. It stores this object in the static instance, records
 * the language abbreviation and initializes MMKV, then calls AppMk.initUUID().
 */
package com.obreno.basebusinesslib

import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.obreno.basebusinesslib.cache.AppMk
import com.obreno.basebusinesslib.utils.LocalManageUtil
import com.obreno.baselib.BaseApplication

abstract class BaseBusinessApp : BaseApplication() {

    companion object{
        lateinit var instance: BaseBusinessApp
    }

    lateinit var localLanguage:String
    override fun onCreate() {
        super.onCreate()
        instance = this
        localLanguage = LocalManageUtil.getLanguageAbbreviation(this)
        // This reads BaseBusinessApp.instance, so the assignment above has to come first.
        MMKV.initialize(BaseBusinessApp.instance,MMKVLogLevel.LevelInfo)
        AppMk.initUUID()
    }
}
